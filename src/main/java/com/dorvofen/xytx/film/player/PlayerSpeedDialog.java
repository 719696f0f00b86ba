/*
 * Builds a bottom-sheet menu for a video player that holds a grid of playback speeds and an entry
 * that opens a second sheet of report reasons. The constructor creates everything: the sheet, its
 * binding, click handlers and the speed grid, so show only displays it. Tapping a speed passes the
 * chosen float to onSpeedChanged. Tapping a reason passes its label string to onReportSelected. In
 * both cases the open sheet is closed.
 */
package com.dorvofen.xytx.film.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorvofen.xytx.film.ColorRes;
import com.dorvofen.xytx.film.StyleRes;
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity;
import com.dorvofen.xytx.film.databinding.DialogPlayerMoreBinding;
import com.dorvofen.xytx.film.databinding.DialogReportBinding;
import com.dorvofen.xytx.film.widget.GridDividerDecoration;

import film.player.adapter.PlayerMoreSpeedAdapter;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import com.dorvofen.xytx.film.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.dradanix.ioliya.base.ext.ContextExt;

import unnamed.VideoPlayer;

/**
 * 播放速度选择弹窗和举报菜单管理。
 */
public final class PlayerSpeedDialog {
    public final Context context;
    public final float speed;
    /**
     * Raw list read as PlayerSpeedEntity items; it is submitted to the adapter and scanned for the
     * entry matching speed.
     */
    public final List speeds;
    public final VideoPlayer host;
    public final Function1 onSpeedChanged;
    public final Function1 onReportSelected;
    public final Lazy speedAdapterLazy;
    public final BottomSheetDialog dialog;
    public final DialogPlayerMoreBinding binding;

    public PlayerSpeedDialog(Context context, float speed, List speeds, VideoPlayer host, Function1 onSpeedChanged, Function1 onReportSelected) {
        super();
        
        // Each getClass call throws NullPointerException on a null argument, so null parameters
        // fail here rather than inside later callbacks; speed is primitive and needs no check.
        context.getClass();
        speeds.getClass();
        host.getClass();
        onSpeedChanged.getClass();
        onReportSelected.getClass();
        
        this.context = context;
        this.speed = speed;
        this.speeds = speeds;
        this.host = host;
        this.onSpeedChanged = onSpeedChanged;
        this.onReportSelected = onReportSelected;
        // The context is assigned above, which createSpeedAdapter needs; the adapter is first
        // built when setupRecyclerView calls getSpeedAdapter at the end of the constructor.
        this.speedAdapterLazy = LazyKt.lazy(() -> this.createSpeedAdapter());
        this.dialog = new BottomSheetDialog(context, StyleRes.Theme_BottomSheetDialog_NoEdgePadding);
        DialogPlayerMoreBinding binding = DialogPlayerMoreBinding.inflate(LayoutInflater.from(context));
        this.binding = binding;
        dialog.setContentView(binding.getRoot());
        // The container view only exists once the sheet is shown, so its padding is zeroed on each
        // show; if no view has that id, nothing changes.
        dialog.setOnShowListener(dialogInterface -> {
            View container = this.dialog.findViewById(ViewIds.container);
            if (container != null) {
                container.setPadding(0, 0, 0, 0);
            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setFlags(512, 512);
        }
        // Tapping the speed label only closes the sheet; a speed is chosen from the grid.
        binding.tvSpeed.setOnClickListener(view -> this.dialog.dismiss());
        // This sheet is dismissed first, then the report sheet is opened with the stored context.
        binding.tvReport.setOnClickListener(view -> {
            this.dialog.dismiss();
            this.showReportDialog(this.context);
        });
        setupRecyclerView();
    }

    /**
     * 显示弹窗。
     */
    public final void show() {
        dialog.show();
    }

    private PlayerMoreSpeedAdapter createSpeedAdapter() {
        return new PlayerMoreSpeedAdapter(context);
    }

    public final PlayerMoreSpeedAdapter getSpeedAdapter() {
        // The same adapter instance is returned on every call; it is created on the first call.
        return (PlayerMoreSpeedAdapter) this.speedAdapterLazy.getValue();
    }

    public final void setupRecyclerView() {
        // Six columns: a list of 8 speeds shows one full row of six and a second row of two.
        binding.rvSpeed.setLayoutManager(new GridLayoutManager(this.context, 6));
        binding.rvSpeed.addItemDecoration(new GridDividerDecoration(this.context, ContextCompat.getColor(this.context, ColorRes.gray_e8e8e8)));
        binding.rvSpeed.setAdapter(getSpeedAdapter());
        // The tapped position indexes the adapter's current items. The toast, highlight, callback
        // and dismiss run in that order on every tap, even when the speed was already selected.
        getSpeedAdapter().setOnItemClickListener((speedAdapter, view, position) -> {
            PlayerSpeedEntity playerSpeedEntity = (PlayerSpeedEntity) getSpeedAdapter().getItems().get(position);
            ContextExt.showToast(this.context, String.valueOf(playerSpeedEntity.getSpeedText()));
            this.getSpeedAdapter().selectSpeed(position);
            this.onSpeedChanged.invoke(playerSpeedEntity.getSpeed());
            this.dialog.dismiss();
        });
        // The list is submitted before the selection scan, so the index chosen below refers to
        // these same items.
        getSpeedAdapter().submitList(this.speeds);
        {
            // -1 means no match; it stays -1 for an empty list or for a speed that is not in the
            // list.
            int currentIndex = -1;
            Iterator iterator = this.speeds.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                PlayerSpeedEntity item = (PlayerSpeedEntity) iterator.next();
                // Uses exact float equality and the first equal entry wins. For example, 1.5f
                // matches an entry of 1.5f, but a value that differs through rounding does not
                // match.
                if (item.getSpeed() == this.speed) {
                    currentIndex = index;
                    break;
                }
                index++;
            }

            // coerceAtLeast turns the -1 no-match case into 0. For example, speed 3.0 with entries
            // [0.5, 1.0, 2.0] highlights index 0.
            this.getSpeedAdapter().selectSpeed(RangesKt.coerceAtLeast(currentIndex, 0));
        }
    }

    public final void showReportDialog(Context context) {
        // A new report sheet and binding are built on every call with the default theme, so
        // nothing is reused from an earlier report sheet.
        BottomSheetDialog reportDialog = new BottomSheetDialog(context);
        DialogReportBinding reportBinding = DialogReportBinding.inflate(LayoutInflater.from(context));
        reportDialog.setContentView(reportBinding.getRoot());
        Window reportWindow = reportDialog.getWindow();
        if (reportWindow != null) {
            reportWindow.setFlags(512, 512);
        }
        // Pairs each of the five reason labels with its TextView, so the text shown and the string
        // sent to the callback are always the same.
        Iterator iterator = CollectionsKt.listOf(new Pair[] {TuplesKt.to("内容违规", reportBinding.tvReport1), TuplesKt.to("侵权盗版", reportBinding.tvReport2), TuplesKt.to("播放异常", reportBinding.tvReport3), TuplesKt.to("广告骚扰", reportBinding.tvReport4), TuplesKt.to("其他", reportBinding.tvReport5)}).iterator();
        while (iterator.hasNext()) {
            Pair tuple = (Pair) iterator.next();
            String label = (String) tuple.component1();
            Object target = tuple.component2();
            TextView view = (TextView) target;
            view.setText(label);
            // The listener captures this label and this reportDialog; the callback runs before the
            // sheet closes.
            view.setOnClickListener(clicked -> {
                this.onReportSelected.invoke(label);
                reportDialog.dismiss();
            });
        }
        reportDialog.show();
    }
}
