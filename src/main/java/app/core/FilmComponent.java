/*
 * Wires the app's dependencies into a Hilt-style component hierarchy. A singleton component owns
 * the long-lived objects, and builders create activity-retained, activity, fragment, view,
 * view-with-fragment, service and view-model components, each of which keeps references to its
 * ancestors. Singleton objects are built on first request by a switching provider whose integer id
 * picks what to construct, and DoubleCheck caches the result. Because of that cache, every screen
 * shares the same ad reporter, report and share repositories, FilmApi service, Gson and
 * CommandHub. Activities and fragments get those shared objects through their inject methods,
 * while view models are created anew on each request with fresh repositories over the shared
 * FilmApi and Gson. Components must be built from the top down, singleton first, because each
 * builder needs its parent instance.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.dorvofen.xytx.film.MainActivity;
import com.dorvofen.xytx.film.MainActivityInjector;
import com.dorvofen.xytx.film.app.XYFilmApp;
import com.dorvofen.xytx.film.category.HomeCategoryFragment;
import com.dorvofen.xytx.film.category.repo.CategoryRepo;
import com.dorvofen.xytx.film.category.vm.CategoryVM;
import com.dorvofen.xytx.film.category.vm.CategoryFeatureFlags;
import com.dorvofen.xytx.film.category.vm.CategoryVmAlias;
import com.dorvofen.xytx.film.category.vm.CategoryVmRef;
import com.dorvofen.xytx.film.home.HomeFragment;
import com.dorvofen.xytx.film.home.HomeFragmentInjector;
import com.dorvofen.xytx.film.home.fragment.OneFragment;
import com.dorvofen.xytx.film.home.fragment.OneFragmentInjector;
import com.dorvofen.xytx.film.home.repo.HomeRepo;
import com.dorvofen.xytx.film.home.repo.MainRepo;
import com.dorvofen.xytx.film.home.repo.OneRepo;
import com.dorvofen.xytx.film.home.vm.HomeVM;
import com.dorvofen.xytx.film.home.vm.HomeVmEnabledFlag;
import com.dorvofen.xytx.film.home.vm.MainVmEnabledFlag;
import com.dorvofen.xytx.film.home.vm.HomeVmNameRef;
import com.dorvofen.xytx.film.home.vm.MainVM;
import com.dorvofen.xytx.film.home.vm.MainVmClassNameDup;
import com.dorvofen.xytx.film.home.vm.OneVmEnabledFlag;
import com.dorvofen.xytx.film.home.vm.HomeVmNameRefDup;
import com.dorvofen.xytx.film.home.vm.OneVM;
import com.dorvofen.xytx.film.home.vm.OneVmClassName;
import com.dorvofen.xytx.film.home.vm.MainVmClassName;
import com.dorvofen.xytx.film.home.vm.OneVmClassNameDup;
import com.dorvofen.xytx.film.info.InformationFragment;
import com.dorvofen.xytx.film.launcher.FrontMatterActivity;
import com.dorvofen.xytx.film.launcher.FrontMatterActivityInjector;
import com.dorvofen.xytx.film.launcher.LauncherActivity;
import com.dorvofen.xytx.film.launcher.repo.LauncherRepository;
import com.dorvofen.xytx.film.launcher.repo.StartRepo;
import com.dorvofen.xytx.film.launcher.vm.LauncherViewModel;
import com.dorvofen.xytx.film.launcher.vm.LaunchConfig;
import com.dorvofen.xytx.film.launcher.vm.LauncherVmNameHolder;
import com.dorvofen.xytx.film.launcher.vm.LauncherVmNames;
import com.dorvofen.xytx.film.launcher.vm.StartVM;
import com.dorvofen.xytx.film.launcher.vm.StartVmClassNames;
import com.dorvofen.xytx.film.launcher.vm.StartConfig;
import com.dorvofen.xytx.film.launcher.vm.StartVmNames;
import com.dorvofen.xytx.film.me.MeFragment;
import com.dorvofen.xytx.film.me.activity.AboutUsActivity;
import com.dorvofen.xytx.film.me.activity.DisclaimerActivity;
import com.dorvofen.xytx.film.me.activity.TeenageModeActivity;
import com.dorvofen.xytx.film.me.activity.FeedbackActivity;
import com.dorvofen.xytx.film.me.activity.LookFilmActivity;
import com.dorvofen.xytx.film.me.activity.MeCollectionActivity;
import com.dorvofen.xytx.film.me.activity.SettingActivity;
import com.dorvofen.xytx.film.me.activity.WatchHistoryActivity;
import com.dorvofen.xytx.film.me.activity.WebAgreementActivity;
import com.dorvofen.xytx.film.me.repo.OtherShareRepo;
import com.dorvofen.xytx.film.me.repo.ReportRepo;
import com.dorvofen.xytx.film.me.vm.MeVM;
import com.dorvofen.xytx.film.me.vm.MeVmClassNames;
import com.dorvofen.xytx.film.me.vm.MeVmEnabledFlag;
import com.dorvofen.xytx.film.me.vm.OtherShareVmEnabledFlag;
import com.dorvofen.xytx.film.me.vm.OtherShareVM;
import com.dorvofen.xytx.film.me.vm.OtherShareVmClassNamesAlt;
import com.dorvofen.xytx.film.me.vm.MeVmClassNamesAlt;
import com.dorvofen.xytx.film.me.vm.OtherShareVmClassNames;
import com.dorvofen.xytx.film.player.PlayerVideoActivity;
import com.dorvofen.xytx.film.player.PlayerVideoFieldSetter;
import com.dorvofen.xytx.film.player.repo.PlayerRepo;
import com.dorvofen.xytx.film.player.vm.PlayerVideoVM;
import com.dorvofen.xytx.film.player.vm.PlayerFeatureFlags;
import com.dorvofen.xytx.film.player.vm.PlayerVideoVmNameAlias;
import com.dorvofen.xytx.film.player.vm.PlayerVideoVmNameHolder;
import com.dorvofen.xytx.film.search.SearchActivity;
import com.dorvofen.xytx.film.search.repo.SearchRepo;
import com.dorvofen.xytx.film.search.vm.SearchVM;
import com.dorvofen.xytx.film.search.vm.SearchFeatureFlags;
import com.dorvofen.xytx.film.search.vm.SearchVmNameAlias;
import com.dorvofen.xytx.film.search.vm.SearchVmNameHolder;
import com.dorvofen.xytx.film.task.FreeDurationTaskFragment;
import com.dorvofen.xytx.film.task.repo.FreeDurationRepo;
import com.dorvofen.xytx.film.task.vm.FreeDurationVM;
import com.dorvofen.xytx.film.task.vm.DurationFeatureFlags;
import com.dorvofen.xytx.film.task.vm.FreeDurationVmRegistry;
import com.dorvofen.xytx.film.task.vm.FreeDurationVmNames;
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;
import com.dorvofen.xytx.film.widget.taku.reporter.AdReporterImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import app.ads.BaseActivityInjector;
import app.ads.BaseFragmentInjector;
import app.network2.ApiClient;
import app.command.CommandHub;
import ad.core.AdReporterResolver;
import ad.core.AdResultResolver;
import gson.GsonPlatform;
import gson.ProviderPlatform;
import app.share.OtherShareFeatureFlags;
import viewmodel.OtherShareViewModel;
import app.share.OtherShareVmNameAlias;
import app.share.OtherShareVmNameRef;

/**
 * Holds no state of its own. builder() is the entry point, and every component type is a nested
 * static class reached from the SingletonComponentImpl that the builder returns.
 */
public abstract class FilmComponent {
    /**
     * Returns a new Builder on each call. The caller then builds the singleton root from it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Configures the root component. It takes no required inputs, so build() can be called
     * straight away.
     */
    public static final class Builder {
        public Builder() {
        }

        /**
         * Throws NullPointerException through Preconditions.checkNotNull when the module is null,
         * otherwise returns this builder for chaining. build() reads nothing from the module.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Each call creates a separate SingletonComponentImpl with its own cached providers.
         * Calling build() twice therefore yields two graphs whose "singletons" are distinct
         * objects.
         */
        public SingletonComponentBase build() {
            return new SingletonComponentImpl();
        }
    }

    /**
     * Root of the graph. Every child component keeps a reference to this instance and reaches the
     * shared providers through its public fields.
     */
    public static final class SingletonComponentImpl extends SingletonComponentBase {
        /**
         * Self-reference passed to each switching provider, so the provider can read sibling
         * provider fields at the moment get() runs.
         */
        public final SingletonComponentImpl singletonComponent = this;
        /**
         * Each provider field is assigned once in initializeProviders and wraps a
         * SingletonSwitchingProvider in DoubleCheck. The first get() builds the object, and every
         * later call returns that same instance.
         */
        public Provider gsonProvider;
        public Provider apiServiceProvider;
        public Provider retrofitProvider;
        /**
         * adReporterProvider (id 1) yields the AdReporterImpl, and takuReporterProvider (id 0)
         * wraps it. Injectors use only the id 0 result.
         */
        public Provider adReporterProvider;
        public Provider reportRepoProvider;
        public Provider takuReporterProvider;
        /**
         * otherShareRepoProvider (id 7) is the one repository cached at singleton scope. MeVM,
         * OtherShareVM and OtherShareViewModel all receive this same instance.
         */
        public Provider otherShareRepoProvider;
        /**
         * sessionProvider (id 6) yields the shared CommandHub. MainVM, MainActivity,
         * PlayerVideoActivity, HomeFragment and OneFragment all receive it.
         */
        public Provider sessionProvider;

        public SingletonComponentImpl() {
            // Runs before the constructor returns, so every provider field is set before any child
            // component or get() call can reach it.
            initializeProviders();
        }

        /**
         * The order of assignments here does not affect construction, because the switching
         * providers read the other fields only inside get(), not when created. Each id must match
         * a case in SingletonSwitchingProvider.get(); an unmatched id would throw AssertionError
         * on the first get().
         */
        public final void initializeProviders() {
            retrofitProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 4));
            apiServiceProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 3));
            gsonProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 5));
            reportRepoProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 2));
            adReporterProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 1));
            // Trace of the lazy chain: the first takuReporterProvider.get() runs id 0, which asks
            // adReporterProvider (id 1). That needs reportRepoProvider (id 2), which pulls
            // apiServiceProvider (id 3, itself needing retrofitProvider, id 4) and gsonProvider
            // (id 5). Every object made along the way is cached for later callers.
            takuReporterProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 0));
            sessionProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 6));
            otherShareRepoProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonComponent, 7));
        }

        /**
         * Sets nothing on the application object.
         */
        @Override
        public void injectApp(XYFilmApp xYFilmApp) {
        }

        /**
         * Returns an empty immutable set, so no entries are reported for this setting.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Returns a fresh builder bound to this singleton on each call. The caller must supply a
         * SavedStateHandleHolder before build().
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilderImpl(singletonComponent);
        }

        /**
         * Returns a fresh builder per call. A Service must be supplied before build().
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilderImpl(singletonComponent);
        }

        /**
         * One Provider class covers eight constructions. providerId is fixed at construction and
         * selects which object get() builds.
         */
        public static final class SingletonSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonImpl;
            /**
             * Valid ids are 0 through 7; any other value reaches the default branch.
             */
            public final int providerId;

            public SingletonSwitchingProvider(SingletonComponentImpl singletonImpl, int i) {
                this.singletonImpl = singletonImpl;
                this.providerId = i;
            }

            /**
             * Builds a new object on every call. Caching comes only from the DoubleCheck wrapper
             * placed around each instance in initializeProviders.
             */
            @Override
            public Object get() {
                switch (providerId) {
                    case 0:
                        // Id 0 passes the cached AdReporterImpl through
                        // AdReporterResolver.resolveReporter. The injectors later cast that result
                        // to AdEventReporter.
                        return AdReporterResolver.resolveReporter((AdReporterImpl) singletonImpl.adReporterProvider.get());
                    case 1:
                        return new AdReporterImpl((ReportRepo) singletonImpl.reportRepoProvider.get());
                    case 2:
                        // ReportRepo here and OtherShareRepo under id 7 both receive the same
                        // cached FilmApi and Gson instances.
                        return new ReportRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
                    case 3:
                        // The cached retrofitProvider value is cast to ApiClient and resolved. The
                        // repositories and ReportRepo then cast the returned object to FilmApi.
                        return AdResultResolver.resolveAdResult((ApiClient) singletonImpl.retrofitProvider.get());
                    case 4:
                        // Ids 4 and 5 delegate to static platform accessors. DoubleCheck caches
                        // whatever they return, so each accessor runs at most once per component.
                        return ProviderPlatform.requireProvider();
                    case 5:
                        return GsonPlatform.requireGson();
                    case 6:
                        // Creates a single CommandHub per singleton component. It is shared by
                        // every activity, fragment and view model that requests sessionProvider.
                        return new CommandHub();
                    case 7:
                        return new OtherShareRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
                    default:
                        // Reached only when a provider was created with an id outside 0–7. The
                        // error carries that id.
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Collects the SavedStateHandleHolder that an activity-retained component requires. The
     * singleton reference comes in through the constructor.
     */
    public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public SavedStateHandleHolder holder;

        public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.holder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(singletonImpl, holder);
        }
    }

    /**
     * Collects the Service that a service component requires. Like the other builders, it fails on
     * build() if that input is missing.
     */
    public static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public Service serviceInstance;

        public ServiceComponentBuilderImpl(SingletonComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public ServiceComponentBuilderImpl service(Service service) {
            // Rejects null immediately, so only an unset field can fail the later requirement
            // check.
            this.serviceInstance = (Service) Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponentBase build() {
            Preconditions.checkBuilderRequirement(serviceInstance, Service.class);
            return new ServiceComponentImpl(singletonImpl, serviceInstance);
        }
    }

    /**
     * Adds no bindings of its own beyond the link to its singleton parent.
     */
    public static final class ServiceComponentImpl extends ServiceComponentBase {
        public final ServiceComponentImpl serviceImpl = this;
        public final SingletonComponentImpl singletonImpl;

        public ServiceComponentImpl(SingletonComponentImpl singletonImpl, Service service) {
            this.singletonImpl = singletonImpl;
        }
    }

    /**
     * Component for one activity across configuration changes. It hands out
     * ActivityComponentBuilders and owns a cached ActivityRetainedLifecycle.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl self = this;
        public Provider lifecycleProvider;

        public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.singletonImpl = singletonImpl;
            initialize(savedStateHandleHolder);
        }

        /**
         * The DoubleCheck wrapper means getActivityRetainedLifecycle returns the same lifecycle
         * object for as long as this component lives.
         */
        public final void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            lifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(singletonImpl, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(singletonImpl, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Switching provider with a single valid id. It exists so the retained lifecycle is
         * created lazily on first request.
         */
        public static final class ActivityRetainedSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonImpl;
            public final ActivityRetainedComponentImpl activityRetainedImpl;
            public final int providerId;

            public ActivityRetainedSwitchingProvider(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, int i) {
                this.singletonImpl = singletonImpl;
                this.activityRetainedImpl = activityRetainedImpl;
                this.providerId = i;
            }

            @Override
            public Object get() {
                // Only id 0 exists. It obtains the retained lifecycle from the Hilt lifecycle
                // module's factory.
                if (providerId == 0) {
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle before build(). The activity
     * component creates a new builder per request.
     */
    public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public SavedStateHandle stateHandle;
        public ViewModelLifecycle lifecycleValue;

        public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
            // Null arguments fail here with NullPointerException rather than later in build().
            this.stateHandle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.lifecycleValue = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(stateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(lifecycleValue, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl, stateHandle, lifecycleValue);
        }
    }

    /**
     * One instance per view-model creation request. Its providers are not wrapped in DoubleCheck,
     * so every get() constructs a new view model with new repositories.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ViewModelComponentImpl self = this;
        /**
         * Twelve providers with ids 0 through 11. Each is registered in buildViewModelMap under a
         * class-name key.
         */
        public Provider categoryVMProvider;
        public Provider freeDurationVMProvider;
        public Provider launcherVMProvider;
        public Provider homeVMProvider;
        public Provider shareVMProvider;
        public Provider mainVMProvider;
        public Provider meVMProvider;
        public Provider oneVMProvider;
        public Provider otherShareVMProvider;
        public Provider playerVideoVMProvider;
        public Provider searchVMProvider;
        public Provider startVMProvider;

        public ViewModelComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Ids must line up with the switch in ViewModelSwitchingProvider.get(). For example,
         * shareVMProvider is id 4, which builds OtherShareViewModel, while otherShareVMProvider is
         * id 8, which builds OtherShareVM.
         */
        public final void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            categoryVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 0);
            freeDurationVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 1);
            launcherVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 2);
            homeVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 3);
            shareVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 4);
            mainVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 5);
            meVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 6);
            oneVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 7);
            otherShareVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 8);
            playerVideoVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 9);
            searchVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 10);
            startVMProvider = new ViewModelSwitchingProvider(singletonImpl, activityRetainedImpl, self, 11);
        }

        /**
         * Rebuilds the provider map on every call and wraps it in LazyClassKeyMap, so callers can
         * look up the string-keyed entries by view-model class.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(buildViewModelMap());
        }

        /**
         * Empty, because no view model here is built with assisted arguments.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Each repository factory below builds a new repository per call over the singleton
         * FilmApi and Gson. Two view models therefore never share a HomeRepo or CategoryRepo, but
         * they do share the network service and the parser.
         */
        public HomeRepo homeRepo() {
            return new HomeRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public CategoryRepo categoryRepo() {
            return new CategoryRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public MainRepo mainRepo() {
            return new MainRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public FreeDurationRepo freeDurationRepo() {
            return new FreeDurationRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public LauncherRepository launcherRepo() {
            return new LauncherRepository((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public OneRepo oneRepo() {
            return new OneRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public PlayerRepo playerRepo() {
            return new PlayerRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        public SearchRepo searchRepo() {
            return new SearchRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        /**
         * StartRepo follows the same pattern. StartVM also receives the singleton Gson separately.
         */
        public StartRepo startRepo() {
            return new StartRepo((FilmApi) singletonImpl.apiServiceProvider.get(), (Gson) singletonImpl.gsonProvider.get());
        }

        /**
         * Called through getHiltViewModelMap each time that map is requested. The values are the
         * provider objects themselves, so no view model is built until a caller invokes get().
         */
        public ImmutableMap buildViewModelMap() {
            // The expected size of 12 is only a capacity hint. buildOrThrow throws
            // IllegalArgumentException if two holder constants carry the same class name, so each
            // key must be distinct.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
            builder.put(CategoryVmRef.categoryVmClassName, categoryVMProvider);
            builder.put(FreeDurationVmNames.vmClassName, freeDurationVMProvider);
            builder.put(LauncherVmNames.viewModelClassName, launcherVMProvider);
            builder.put(HomeVmNameRef.className, homeVMProvider);
            // Key for shareVMProvider (id 4, OtherShareViewModel). It is separate from the
            // OtherShareVM entry below, which uses id 8.
            builder.put(OtherShareVmNameAlias.className, shareVMProvider);
            builder.put(MainVmClassNameDup.className, mainVMProvider);
            builder.put(MeVmClassNames.className, meVMProvider);
            builder.put(OneVmClassName.className, oneVMProvider);
            builder.put(OtherShareVmClassNamesAlt.className, otherShareVMProvider);
            builder.put(PlayerVideoVmNameHolder.className, playerVideoVMProvider);
            builder.put(SearchVmNameHolder.className, searchVMProvider);
            builder.put(StartVmClassNames.startVmClassName, startVMProvider);
            return builder.buildOrThrow();
        }

        /**
         * Same pattern as the singleton switching provider: providerId selects the view model, and
         * the three component references give access to repositories and singletons.
         */
        public static final class ViewModelSwitchingProvider implements Provider {
            public final SingletonComponentImpl singletonImpl;
            public final ActivityRetainedComponentImpl activityRetainedImpl;
            public final ViewModelComponentImpl viewModelImpl;
            public final int providerId;

            public ViewModelSwitchingProvider(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ViewModelComponentImpl viewModelComponentImpl, int i) {
                this.singletonImpl = singletonImpl;
                this.activityRetainedImpl = activityRetainedImpl;
                this.viewModelImpl = viewModelComponentImpl;
                this.providerId = i;
            }

            /**
             * Not cached, so each call yields a distinct view-model instance, along with a
             * distinct repository wherever a factory method is used.
             */
            @Override
            public Object get() {
                switch (providerId) {
                    case 0:
                        return new CategoryVM(viewModelImpl.categoryRepo());
                    case 1:
                        return new FreeDurationVM(viewModelImpl.freeDurationRepo());
                    case 2:
                        return new LauncherViewModel(viewModelImpl.launcherRepo());
                    case 3:
                        return new HomeVM(viewModelImpl.homeRepo());
                    case 4:
                        // Ids 4, 6 and 8 all take the singleton OtherShareRepo, so
                        // OtherShareViewModel, MeVM and OtherShareVM hold the same repository
                        // instance.
                        return new OtherShareViewModel((OtherShareRepo) singletonImpl.otherShareRepoProvider.get());
                    case 5:
                        // MainVM gets a new MainRepo together with the singleton CommandHub, the
                        // same hub injected into MainActivity and the home fragments.
                        return new MainVM(viewModelImpl.mainRepo(), (CommandHub) singletonImpl.sessionProvider.get());
                    case 6:
                        return new MeVM((OtherShareRepo) singletonImpl.otherShareRepoProvider.get());
                    case 7:
                        return new OneVM(viewModelImpl.oneRepo());
                    case 8:
                        return new OtherShareVM((OtherShareRepo) singletonImpl.otherShareRepoProvider.get());
                    case 9:
                        return new PlayerVideoVM(viewModelImpl.playerRepo());
                    case 10:
                        return new SearchVM(viewModelImpl.searchRepo());
                    case 11:
                        // StartVM receives Gson twice: directly here, and inside its new
                        // StartRepo. Both are the same cached instance.
                        return new StartVM(viewModelImpl.startRepo(), (Gson) singletonImpl.gsonProvider.get());
                    default:
                        // Ids outside 0–11 fail here with the id as the error message.
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Requires an Activity before build(). It carries the retained component so that activities
     * built from it share one retained scope.
     */
    public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public Activity activityInstance;

        public ActivityComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            // Rejects null immediately, so build() fails only when activity() was never called.
            this.activityInstance = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activityInstance, Activity.class);
            return new ActivityComponentImpl(singletonImpl, activityRetainedImpl, activityInstance);
        }
    }

    /**
     * Builds a fragment component under a specific activity component, whose reference it receives
     * at construction.
     */
    public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public Fragment fragmentInstance;

        public FragmentComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            this.fragmentInstance = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException if fragment() was not called. Otherwise it returns a
            // new component that keeps the full ancestor chain.
            Preconditions.checkBuilderRequirement(fragmentInstance, Fragment.class);
            return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, fragmentInstance);
        }
    }

    /**
     * Builds a view component nested under a fragment. It needs the View and all four ancestor
     * references.
     */
    public static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public final FragmentComponentImpl fragmentImpl;
        public View viewInstance;

        public ViewWithFragmentComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
            this.fragmentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.viewInstance = (View) Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponentBase build() {
            // The View must be set first; the new component keeps only the ancestor references.
            Preconditions.checkBuilderRequirement(viewInstance, View.class);
            return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, fragmentImpl, viewInstance);
        }
    }

    /**
     * Builds a view component directly under an activity, with no fragment in the chain.
     */
    public static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public View viewInstance;

        public ViewComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
        }

        @Override
        public ViewComponentBuilderImpl view(View view) {
            this.viewInstance = (View) Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewComponentBase build() {
            Preconditions.checkBuilderRequirement(viewInstance, View.class);
            return new ViewComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, viewInstance);
        }
    }

    /**
     * Per-activity component. It creates fragment, view and view-model builders from its own
     * parent references and runs member injection for each activity type.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl self = this;

        public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, Activity activity) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilderImpl(singletonImpl, activityRetainedImpl, self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
        }

        @Override
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(buildViewModelKeys());
        }

        public ImmutableMap buildViewModelKeys() {
            // Twelve entries, one per view model, each pairing a class-name constant with a flag.
            // buildOrThrow rejects duplicate keys here as it does in buildViewModelMap.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
            builder.put(CategoryVmAlias.categoryVmClassAlias, CategoryFeatureFlags.isEnabled());
            builder.put(FreeDurationVmRegistry.vmClassName, DurationFeatureFlags.isEnabled());
            builder.put(LauncherVmNameHolder.viewModelClassName, LaunchConfig.isLaunchEnabled());
            builder.put(HomeVmNameRefDup.className, HomeVmEnabledFlag.isEnabled());
            // This value comes from OtherShareFeatureFlags.isEnabled(), read every time the map is
            // built, like the other entries' flags.
            builder.put(OtherShareVmNameRef.className, OtherShareFeatureFlags.isEnabled());
            builder.put(MainVmClassName.className, MainVmEnabledFlag.isEnabled());
            builder.put(MeVmClassNamesAlt.className, MeVmEnabledFlag.isEnabled());
            builder.put(OneVmClassNameDup.className, OneVmEnabledFlag.isEnabled());
            builder.put(OtherShareVmClassNames.className, OtherShareVmEnabledFlag.isEnabled());
            builder.put(PlayerVideoVmNameAlias.className, PlayerFeatureFlags.isEnabled());
            builder.put(SearchVmNameAlias.className, SearchFeatureFlags.isEnabled());
            builder.put(StartVmNames.startVmClassName, StartConfig.isStartEnabled());
            return builder.buildOrThrow();
        }

        /**
         * Entry points called for each activity type. Most delegate to an inject…Members helper
         * that sets the ad reporter and any extra fields.
         */
        @Override
        public void injectSettingActivity(SettingActivity settingActivity) {
            injectSettingMembers(settingActivity);
        }

        @Override
        public void injectLauncherActivity(LauncherActivity launcherActivity) {
            injectLauncherMembers(launcherActivity);
        }

        @Override
        public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
            injectAboutUsMembers(aboutUsActivity);
        }

        /**
         * Sets only the ad reporter, inline rather than through a helper.
         */
        @Override
        public void injectTeenageModeActivity(TeenageModeActivity teenageModeActivity) {
            BaseActivityInjector.injectAdReporter(teenageModeActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
        }

        /**
         * No fields are set on this activity.
         */
        @Override
        public void injectDisclaimerActivity(DisclaimerActivity disclaimerActivity) {
        }

        /**
         * No fields are set on this activity.
         */
        @Override
        public void injectWebAgreementActivity(WebAgreementActivity webAgreementActivity) {
        }

        @Override
        public void injectWatchHistoryActivity(WatchHistoryActivity watchHistoryActivity) {
            injectWatchHistoryMembers(watchHistoryActivity);
        }

        @Override
        public void injectLookFilmActivity(LookFilmActivity lookFilmActivity) {
            injectLookFilmMembers(lookFilmActivity);
        }

        @Override
        public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
            injectFeedbackMembers(feedbackActivity);
        }

        @Override
        public void injectFrontMatterActivity(FrontMatterActivity frontMatterActivity) {
            injectFrontMatterMembers(frontMatterActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainMembers(mainActivity);
        }

        @Override
        public void injectPlayerVideoActivity(PlayerVideoActivity playerVideoActivity) {
            injectPlayerVideoMembers(playerVideoActivity);
        }

        @Override
        public void injectMeCollectionActivity(MeCollectionActivity meCollectionActivity) {
            injectMeCollectionMembers(meCollectionActivity);
        }

        /**
         * Unlike the other entry points, this one is named plainly inject; it still sets only the
         * ad reporter, through injectSearchMembers.
         */
        @Override
        public void inject(SearchActivity searchActivity) {
            injectSearchMembers(searchActivity);
        }

        /**
         * Each helper sets the cached takuReporterProvider value as the activity's AdEventReporter
         * and returns the same activity. All activities therefore get one shared reporter
         * instance.
         */
        public final AboutUsActivity injectAboutUsMembers(AboutUsActivity aboutUsActivity) {
            BaseActivityInjector.injectAdReporter(aboutUsActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return aboutUsActivity;
        }

        public final LauncherActivity injectLauncherMembers(LauncherActivity launcherActivity) {
            BaseActivityInjector.injectAdReporter(launcherActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return launcherActivity;
        }

        public final SettingActivity injectSettingMembers(SettingActivity settingActivity) {
            BaseActivityInjector.injectAdReporter(settingActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return settingActivity;
        }

        public final WatchHistoryActivity injectWatchHistoryMembers(WatchHistoryActivity watchHistoryActivity) {
            BaseActivityInjector.injectAdReporter(watchHistoryActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return watchHistoryActivity;
        }

        public final LookFilmActivity injectLookFilmMembers(LookFilmActivity lookFilmActivity) {
            BaseActivityInjector.injectAdReporter(lookFilmActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return lookFilmActivity;
        }

        public final FeedbackActivity injectFeedbackMembers(FeedbackActivity feedbackActivity) {
            BaseActivityInjector.injectAdReporter(feedbackActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return feedbackActivity;
        }

        /**
         * FrontMatterActivity also receives the singleton Gson, set after the ad reporter.
         */
        public final FrontMatterActivity injectFrontMatterMembers(FrontMatterActivity frontMatterActivity) {
            BaseActivityInjector.injectAdReporter(frontMatterActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            FrontMatterActivityInjector.injectGson(frontMatterActivity, (Gson) singletonImpl.gsonProvider.get());
            return frontMatterActivity;
        }

        /**
         * MainActivity receives the shared CommandHub, the same instance that MainVM receives, so
         * both work with one hub.
         */
        public final MainActivity injectMainMembers(MainActivity mainActivity) {
            BaseActivityInjector.injectAdReporter(mainActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            MainActivityInjector.injectCommandHub(mainActivity, (CommandHub) singletonImpl.sessionProvider.get());
            return mainActivity;
        }

        /**
         * PlayerVideoActivity also receives the shared CommandHub, set through
         * PlayerVideoFieldSetter rather than a dedicated injector.
         */
        public final PlayerVideoActivity injectPlayerVideoMembers(PlayerVideoActivity playerVideoActivity) {
            BaseActivityInjector.injectAdReporter(playerVideoActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            PlayerVideoFieldSetter.setActivityField(playerVideoActivity, (CommandHub) singletonImpl.sessionProvider.get());
            return playerVideoActivity;
        }

        public final MeCollectionActivity injectMeCollectionMembers(MeCollectionActivity meCollectionActivity) {
            BaseActivityInjector.injectAdReporter(meCollectionActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return meCollectionActivity;
        }

        public final SearchActivity injectSearchMembers(SearchActivity searchActivity) {
            BaseActivityInjector.injectAdReporter(searchActivity, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return searchActivity;
        }
    }

    /**
     * Holds only links to its ancestor components and provides no bindings of its own.
     */
    public static final class ViewComponentImpl extends ViewComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public final ViewComponentImpl self = this;

        public ViewComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl, View view) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
        }
    }

    /**
     * Holds links to all four ancestor components and provides no bindings of its own.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public final FragmentComponentImpl fragmentImpl;
        public final ViewWithFragmentComponentImpl self = this;

        public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, View view) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
            this.fragmentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Per-fragment component. It reuses the host activity's view-model factory and runs member
     * injection for each fragment type.
     */
    public static final class FragmentComponentImpl extends FragmentComponentBase {
        public final SingletonComponentImpl singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public final FragmentComponentImpl self = this;

        public FragmentComponentImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilderImpl(singletonImpl, activityRetainedImpl, activityImpl, self);
        }

        /**
         * No fields are set on HomeCategoryFragment.
         */
        @Override
        public void inject(HomeCategoryFragment homeCategoryFragment) {
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragmentMembers(homeFragment);
        }

        @Override
        public void injectMeFragment(MeFragment meFragment) {
            injectMeFragmentMembers(meFragment);
        }

        @Override
        public void inject(InformationFragment informationFragment) {
            injectInformationFragmentMembers(informationFragment);
        }

        @Override
        public void inject(OneFragment oneFragment) {
            injectOneFragmentMembers(oneFragment);
        }

        @Override
        public void inject(FreeDurationTaskFragment freeDurationTaskFragment) {
            injectFreeDurationTaskFragmentMembers(freeDurationTaskFragment);
        }

        /**
         * HomeFragment and OneFragment get both the shared ad reporter and the shared CommandHub.
         * MeFragment, InformationFragment and FreeDurationTaskFragment get only the reporter.
         */
        public final HomeFragment injectHomeFragmentMembers(HomeFragment homeFragment) {
            BaseFragmentInjector.injectAdReporter(homeFragment, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            HomeFragmentInjector.injectDependency(homeFragment, (CommandHub) singletonImpl.sessionProvider.get());
            return homeFragment;
        }

        public final MeFragment injectMeFragmentMembers(MeFragment meFragment) {
            BaseFragmentInjector.injectAdReporter(meFragment, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return meFragment;
        }

        public final InformationFragment injectInformationFragmentMembers(InformationFragment informationFragment) {
            BaseFragmentInjector.injectAdReporter(informationFragment, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return informationFragment;
        }

        public final OneFragment injectOneFragmentMembers(OneFragment oneFragment) {
            BaseFragmentInjector.injectAdReporter(oneFragment, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            OneFragmentInjector.injectDependency(oneFragment, (CommandHub) singletonImpl.sessionProvider.get());
            return oneFragment;
        }

        /**
         * Sets only the shared ad reporter through BaseFragmentInjector, then returns the same
         * fragment.
         */
        public final FreeDurationTaskFragment injectFreeDurationTaskFragmentMembers(FreeDurationTaskFragment freeDurationTaskFragment) {
            BaseFragmentInjector.injectAdReporter(freeDurationTaskFragment, (AdEventReporter) singletonImpl.takuReporterProvider.get());
            return freeDurationTaskFragment;
        }
    }
}
