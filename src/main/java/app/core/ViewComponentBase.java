/*
 * Declares the view-scoped Hilt component with only Hilt's own supertypes.
 */
package app.core;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements
        ViewComponent
        ,GeneratedComponent {
}
