/*
 * Shows episodes as a five-column grid in a Material bottom sheet, and reports the tapped one to
 * the host through a callback before closing. The host supplies the episodes, an index to scroll
 * to, the callback and the id of a view in its activity. The sheet is sized to fill the screen
 * space below that view. onViewCreated wires up the grid and the close button, and onStart then
 * resizes the sheet, waiting for the anchor view's layout if it has no height yet. The adapter is
 * built lazily and kept by the fragment, while the binding lives only between onCreateView and
 * onDestroyView.
 */
package com.dorvofen.xytx.film.player.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity;
import com.dorvofen.xytx.film.databinding.DialogSelectEpisodeBinding;
import com.dorvofen.xytx.film.widget.GridSpacingDecoration;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.material.R;

import film.player.adapter.EpisodeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import com.chad.library.adapter4.BaseQuickAdapter;


public final class EpisodeSelectDialog extends BottomSheetDialogFragment {

    @NonNull
    public final List<VideoEpisodeEntity> episodes;
    /**
     * Index to scroll to when the grid first shows; a value outside 0..size-1, such as the -1 from
     * the no-argument constructor, skips the scroll.
     */
    public final int targetPosition;
    @NonNull
    public final Function1<Integer, Unit> onEpisodeSelected;
    /**
     * Id of a view in the host activity whose bottom edge marks where the sheet starts;
     * adjustBottomSheet looks it up.
     */
    public final int containerId;
    @NonNull
    public final Lazy episodeAdapterLazy;
    @Nullable
    public DialogSelectEpisodeBinding binding;

    public EpisodeSelectDialog(
            int containerId,
            @NonNull List<VideoEpisodeEntity> episodes,
            int targetPosition,
            @NonNull Function1<Integer, Unit> onEpisodeSelected
    ) {
        super();
        this.containerId = containerId;
        this.episodes = episodes;
        this.targetPosition = targetPosition;
        this.onEpisodeSelected = onEpisodeSelected;
        this.episodeAdapterLazy = LazyKt.lazy(EpisodeSelectDialog::createEpisodeAdapter);
    }

    /**
     * Used only when the system recreates the sheet, which then closes, since its episodes and
     * callback belong to the host screen that opened it.
     */
    public EpisodeSelectDialog() {
        // With the empty list and -1, setupRecyclerView submits nothing and schedules no scroll.
        this(0, java.util.Collections.emptyList(), -1, position -> Unit.INSTANCE);
    }

    @NonNull
    public final EpisodeAdapter getEpisodeAdapter() {
        return (EpisodeAdapter) episodeAdapterLazy.getValue();
    }

    /**
     * Valid only while the view exists, between onCreateView and onDestroyView.
     */
    @NonNull
    public final DialogSelectEpisodeBinding getBinding() {
        DialogSelectEpisodeBinding boundView = binding;
        assert boundView != null;
        return boundView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state marks a restored instance, which carries only the placeholder data from
        // the no-argument constructor.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogSelectEpisodeBinding.inflate(inflater);

        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        bindCloseButton();
    }

    public final void setupRecyclerView() {
        // Five columns, so ten episodes fill two rows.
        getBinding().rvEpisode.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        getBinding().rvEpisode.setAdapter(getEpisodeAdapter());
        // Adds the spacing only once per RecyclerView, so repeated setup doesn't stack gaps.
        if (getBinding().rvEpisode.getItemDecorationCount() == 0) {
            // Converts 10dp using the system display metrics; at a density of 3.0 this gives 30px.
            int spacingPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().getDisplayMetrics()
            );
            getBinding().rvEpisode.addItemDecoration(new GridSpacingDecoration(spacingPx, false));
        }
        // The adapter position is passed on unchanged, so the host callback receives the same
        // index into the episodes list.
        getEpisodeAdapter().setOnItemClickListener((adapter, view, position) -> onEpisodeClicked(this, adapter, view, position));
        getEpisodeAdapter().submitList(episodes);
        int size = episodes.size();
        // Bounds check against the list: with 20 episodes only indexes 0 to 19 scroll.
        if (targetPosition >= 0 && targetPosition < size) {
            // Posted so the scroll runs on a later pass of the view's message queue, after the
            // current setup work.
            getBinding().rvEpisode.post(() -> scrollToTargetPosition(this));
        }
    }

    public final void bindCloseButton() {
        getBinding().ivClose.setOnClickListener(view -> onCloseClicked(this, view));
    }

    /**
     * Sizes the sheet to the space below the anchor view, and makes the dialog window transparent,
     * undimmed and bottom-aligned. It does nothing if the dialog is not a BottomSheetDialog, if
     * the sheet frame is absent, or if the anchor id isn't found in the activity.
     */
    public final void adjustBottomSheet() {
        Dialog bottomSheetDialog = getDialog();
        final BottomSheetDialog dialog;
        if (bottomSheetDialog instanceof BottomSheetDialog) {
            dialog = (BottomSheetDialog) bottomSheetDialog;
        } else {
            dialog = null;
        }
        if (dialog != null) {
            final FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                final View container = requireActivity().findViewById(this.containerId);
                if (container != null) {
                    // Zero height may only mean the anchor hasn't been measured. If it is laid out
                    // with no layout pending, the zero is real and the sheet is sized now;
                    // otherwise sizing waits for the next layout.
                    if (container.getHeight() == 0) {
                        if (container.isLaidOut() && !container.isLayoutRequested()) {
                            applySheetHeightOnLayout(this, sheet, container);
                        } else {
                            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(
                                        @NonNull View view,
                                        int left,
                                        int top,
                                        int right,
                                        int bottom,
                                        int oldLeft,
                                        int oldTop,
                                        int oldRight,
                                        int oldBottom
                                ) {
                                    // Removed first so the listener runs once, not on every later
                                    // layout change.
                                    view.removeOnLayoutChangeListener(this);
                                    applySheetHeightOnLayout(EpisodeSelectDialog.this, sheet, view);
                                }
                            });
                        }
                    } else {
                        applySheetHeight(sheet, container);
                    }
                    // The transparent sheet and window with zero dim leave the screen above the
                    // sheet visible without a shade.
                    sheet.setBackgroundColor(Color.TRANSPARENT);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setDimAmount(0f);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                    }
                }
            }
        }
    }

    /**
     * Sheet height is the screen height minus the anchor's bottom edge on screen, floored at 0.
     * For example, a 2400px screen with an anchor at y 200 and 675px tall gives a bottom of 875
     * and a 1525px sheet. Peek and max height both take that value, and the sheet opens expanded
     * with the collapsed state skipped, so it has one size.
     */
    public final void applySheetHeight(FrameLayout sheet, View container) {
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        int y = location[1];
        int containerBottom = y + container.getHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int spaceBelow = screenHeight - containerBottom;
        // Floors at 0 when the anchor reaches past the bottom of the screen.
        int dynamicHeight = RangesKt.coerceAtLeast(spaceBelow, 0);
        ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
        layoutParams.height = dynamicHeight;
        sheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.setFitToContents(true);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(true);
        behavior.setPeekHeight(dynamicHeight);
        behavior.setMaxHeight(dynamicHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog has been shown with its content, so the sheet frame can be found.
        adjustBottomSheet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment keeps no views after they are destroyed; getBinding must not be
        // called after this.
        this.binding = null;
    }

    public static EpisodeAdapter createEpisodeAdapter() {
        return new EpisodeAdapter();
    }

    public static void onCloseClicked(EpisodeSelectDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void scrollToTargetPosition(EpisodeSelectDialog dialog) {
        dialog.getBinding().rvEpisode.scrollToPosition(dialog.targetPosition);
    }

    public static void onEpisodeClicked(
            EpisodeSelectDialog dialog,
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // getOrNull turns a stale or out-of-range position into null, which the next line ignores.
        VideoEpisodeEntity episode = (VideoEpisodeEntity) CollectionsKt.getOrNull(dialog.getEpisodeAdapter().getItems(), position);
        if (episode == null) return;
        // Tapping the already-checked episode only closes the sheet, without calling back.
        if (episode.getChecked()) {
            dialog.dismiss();
            return;
        }
        // Marks the new episode in the adapter, passes its index to the host, and then closes.
        dialog.getEpisodeAdapter().selectEpisode(position);
        dialog.onEpisodeSelected.invoke(position);
        dialog.dismiss();
    }

    public static final void applySheetHeightOnLayout(
            EpisodeSelectDialog dialog,
            FrameLayout sheet,
            View view
    ) {
        dialog.applySheetHeight(sheet, view);
    }
}
