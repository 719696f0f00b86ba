/*
 * Supplies ViewPager2 with one OneFragment per string in the list, building each page from the
 * string at its position.
 */
package film.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvofen.xytx.film.home.fragment.OneFragment;

import java.util.List;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<String> items;

    public HomePagerAdapter(List<String> objects, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = objects;

    }

    @Override
    public int getItemCount() {
        // The list reference is stored, not copied, so the page count follows any later changes to
        // that list.
        return items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return OneFragment.Companion.newInstance(items.get(position));
    }


}
