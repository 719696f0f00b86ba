/*
 * Declares the service-scoped Hilt component, with no service entry points added.
 */
package app.core;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements
        ServiceComponent
        ,GeneratedComponent {
}
