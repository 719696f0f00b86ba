/*
 * Builds the fixed list of five tabs, home, recommend, AI drama, task and me, in that order. Each
 * tab gets its label from a string resource, a selected color of color_3399ff and an unselected
 * color of color_707070 resolved through the app context, a checked and an unchecked icon, false
 * for the boolean field, and an integer that is 0 for every tab except task.
 */
package app.tabs;

import androidx.core.content.ContextCompat;

import com.dorvofen.xytx.film.ColorRes;
import com.dorvofen.xytx.film.DrawableRes;
import com.dorvofen.xytx.film.StringRes;
import com.dorvofen.xytx.film.bean.TabInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.dradanix.ioliya.base.ext.ViewExt;
import org.jetbrains.annotations.NotNull;

public final class TabInfoProvider {

    public static final TabInfoProvider INSTANCE = new TabInfoProvider();

    @NotNull
    public final List<TabInfoEntity> buildTabs() {
        // A new list is built and resources are resolved on every call, so returned lists are
        // independent and reflect the resources current at call time.
        List<TabInfoEntity> items = new ArrayList<>();
        // Positions follow the add order: home 0, recommend 1, AI drama 2, task 3, me 4; code that
        // looks tabs up by index relies on this order.
        items.add(
                new TabInfoEntity(
                        ViewExt.getAppContext().getString(StringRes.tab_home),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_3399ff),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_707070),
                        DrawableRes.ic_home_checked,
                        DrawableRes.ic_home_unchecked,
                        false,
                        0
                )
        );
        items.add(
                new TabInfoEntity(
                        ViewExt.getAppContext().getString(StringRes.tab_recommend),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_3399ff),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_707070),
                        DrawableRes.ic_recommend_checked,
                        DrawableRes.ic_recommend_unchecked,
                        false,
                        0
                )
        );
        items.add(
                new TabInfoEntity(
                        ViewExt.getAppContext().getString(StringRes.tab_ai_drama),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_3399ff),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_707070),
                        DrawableRes.ic_task_drama_checked,
                        DrawableRes.ic_task_drama_unchecked,
                        false,
                        0
                )
        );
        // The task tab is the only one passing 1 as the last argument.
        items.add(
                new TabInfoEntity(
                        ViewExt.getAppContext().getString(StringRes.tab_task),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_3399ff),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_707070),
                        DrawableRes.ic_task_time_checked,
                        DrawableRes.ic_task_time_unchecked,
                        false,
                        1
                )
        );
        items.add(
                new TabInfoEntity(
                        ViewExt.getAppContext().getString(StringRes.tab_me),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_3399ff),
                        ContextCompat.getColor(ViewExt.getAppContext(), ColorRes.color_707070),
                        DrawableRes.ic_me_checked,
                        DrawableRes.ic_me_unchecked,
                        false,
                        0
                )
        );
        // The caller receives the mutable ArrayList itself, and changing it does not affect later
        // calls.
        return items;
    }
}
