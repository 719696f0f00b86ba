/*
 * Declares the Hilt component for views attached to fragments, adding no entry points.
 */
package app.core;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements
        ViewWithFragmentComponent,
        GeneratedComponent {
}
