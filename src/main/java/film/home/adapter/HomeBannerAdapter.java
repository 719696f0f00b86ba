/*
 * Feeds banner entities into a carousel built on BaseBannerAdapter. Every page uses one banner
 * layout, and its already created view is wrapped in a binding-backed holder. Binding an item
 * loads that entity's image URL into the holder's banner image view through ImageLoader. The load
 * uses the context given to the constructor.
 */
package film.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvofen.xytx.film.DrawableRes;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.bean.HomeBannerEntity;
import com.dorvofen.xytx.film.databinding.HomeBannerLayoutBinding;
import com.dorvofen.xytx.film.widget.banner.BaseBannerAdapter;

import image.ImageLoader;
import viewholder.BaseViewHolder;

/**
 * 首页轮播图适配器
 */
public final class HomeBannerAdapter extends BaseBannerAdapter<HomeBannerEntity> {
    public final Context context;
    public final int layoutId;

    public HomeBannerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Ignores viewType, so every page gets this one layout.
        return LayoutIds.home_banner_layout;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        // Binds the view passed in rather than inflating a new one, so the holder's binding points
        // at the same view the base class shows.
        HomeBannerLayoutBinding binding = HomeBannerLayoutBinding.bind(view);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, HomeBannerEntity data, int position, int pageSize) {
        // A holder of any other type is left untouched, and no image is loaded for it.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder vh = (BannerViewHolder) holder;
            // Along with the URL and target view, the loader receives a drawable resource from
            // DrawableRes.
            ImageLoader.Companion.getInstance().load(context, data.getImageUrl(), vh.getBinding().sivBannerImage, DrawableRes.shape_e5e5e5_0dp);
        }
    }

    public static final class BannerViewHolder extends BaseViewHolder {
        public HomeBannerLayoutBinding binding;

        public BannerViewHolder(HomeBannerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final HomeBannerLayoutBinding getBinding() {
            return binding;
        }

    }


}
