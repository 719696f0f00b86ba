/*
 * Entry point on the singleton component through which BaseApplication.injectIfNecessary injects
 * the application instance's members before its onCreate body runs.
 */
package app.core;

import com.dorvofen.xytx.film.app.XYFilmApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = XYFilmApp.class
)
public interface ApplicationEntryPoint {

    void injectApp(XYFilmApp app);
}
