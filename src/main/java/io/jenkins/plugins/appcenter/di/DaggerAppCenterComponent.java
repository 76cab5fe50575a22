/*
 * Builds the object graph for one App Center upload so that uploadTask returns a fully wired
 * UploadTask. The six creation arguments become providers, and every task, the service factory and
 * the upload request are layered on top of them. All wiring happens once, in initialize, and after
 * that the providers are only read. Most providers are wrapped in DoubleCheck, so each object is
 * created at most once per component and shared by every task that needs it. A new component must
 * be made for each run to get fresh instances.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import hudson.EnvVars;
import hudson.FilePath;
import hudson.ProxyConfiguration;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.util.Secret;

import io.jenkins.plugins.appcenter.AppCenterRecorder;
import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory_Factory;
import io.jenkins.plugins.appcenter.task.UploadTask;
import io.jenkins.plugins.appcenter.task.UploadTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.CreateUploadResourceTask;
import io.jenkins.plugins.appcenter.task.internal.CreateUploadResourceTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.DistributeResourceTask;
import io.jenkins.plugins.appcenter.task.internal.DistributeResourceTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.FinishReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.FinishReleaseTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.PollForReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.PollForReleaseTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.PrerequisitesTask;
import io.jenkins.plugins.appcenter.task.internal.PrerequisitesTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.SetMetadataTask;
import io.jenkins.plugins.appcenter.task.internal.SetMetadataTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.UpdateReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.UpdateReleaseTask_Factory;
import io.jenkins.plugins.appcenter.task.internal.UploadAppToResourceTask;
import io.jenkins.plugins.appcenter.task.internal.UploadAppToResourceTask_Factory;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;
import io.jenkins.plugins.appcenter.util.ParserFactory_Factory;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils_Factory;

import javax.inject.Provider;

import jenkins.model.Jenkins;

public final class DaggerAppCenterComponent implements AppCenterComponent {
    private Provider<TaskListener> taskListenerProvider;

    private Provider<FilePath> filePathProvider;

    private Provider<PrerequisitesTask> prerequisitesTaskProvider;

    private Provider<AppCenterRecorder> appCenterRecorderProvider;

    private Provider<Secret> provideApiTokenProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Jenkins> jenkinsProvider;

    private Provider<ProxyConfiguration> provideProxyConfigurationProvider;

    private Provider<AppCenterServiceFactory> appCenterServiceFactoryProvider;

    private Provider<CreateUploadResourceTask> createUploadResourceTaskProvider;

    private Provider<RemoteFileUtils> remoteFileUtilsProvider;

    private Provider<SetMetadataTask> setMetadataTaskProvider;

    private Provider<UploadAppToResourceTask> uploadAppToResourceTaskProvider;

    private Provider<FinishReleaseTask> finishReleaseTaskProvider;

    private Provider<UpdateReleaseTask> updateReleaseTaskProvider;

    private Provider<PollForReleaseTask> pollForReleaseTaskProvider;

    private Provider<DistributeResourceTask> distributeResourceTaskProvider;

    private Provider<Run<?, ?>> runProvider;

    private Provider<EnvVars> provideEnvVarsProvider;

    private Provider<UploadRequest> provideUploadRequestProvider;

    private Provider<UploadTask> uploadTaskProvider;

    /**
     * Private so that the nested Factory, which checks its arguments, is the only way in.
     */
    private DaggerAppCenterComponent(AppCenterRecorder appCenterRecorderParam, Jenkins jenkinsParam, Run<?, ?> runParam,
                                     FilePath filePathParam, TaskListener taskListenerParam, String baseUrlParam) {
        initialize(appCenterRecorderParam, jenkinsParam, runParam, filePathParam, taskListenerParam, baseUrlParam);
    }

    /**
     * Entry point; callers obtain the factory and call create with the build's recorder, Jenkins,
     * run, workspace, listener and base URL.
     */
    public static AppCenterComponent.Factory factory() {
        return new DaggerAppCenterComponent.Factory();
    }

    /**
     * Order matters: each create call reads provider fields assigned on earlier lines. Moving a
     * line above the ones it depends on would pass a null provider into a factory.
     */
    private void initialize(final AppCenterRecorder appCenterRecorderParam, final Jenkins jenkinsParam,
                            final Run<?, ?> runParam, final FilePath filePathParam,
                            final TaskListener taskListenerParam, final String baseUrlParam) {
        // InstanceFactory wraps an already built value, so every get returns that same object.
        this.taskListenerProvider = InstanceFactory.create(taskListenerParam);
        this.filePathProvider = InstanceFactory.create(filePathParam);
        // The parser factory is passed as a fresh unscoped provider rather than a field, since
        // nothing else here uses it.
        this.prerequisitesTaskProvider = DoubleCheck.provider(PrerequisitesTask_Factory.create(taskListenerProvider,
                filePathProvider, ParserFactory_Factory.create()));
        this.appCenterRecorderProvider = InstanceFactory.create(appCenterRecorderParam);
        // The token is read from the recorder on first use and then cached for the life of the
        // component.
        this.provideApiTokenProvider = DoubleCheck.provider(AuthModule_ProvideApiTokenFactory
                .create(appCenterRecorderProvider));
        // Only the base URL may be null, since Factory.create checks every other argument;
        // createNullable keeps that null instead of rejecting it.
        this.baseUrlProvider = InstanceFactory.createNullable(baseUrlParam);
        this.jenkinsProvider = InstanceFactory.create(jenkinsParam);
        this.provideProxyConfigurationProvider = DoubleCheck.provider(JenkinsModule_ProvideProxyConfigurationFactory
                .create(jenkinsProvider));
        // One shared service factory serves all tasks, so every task talks to the API with the
        // same token, URL and proxy settings.
        this.appCenterServiceFactoryProvider = DoubleCheck.provider(AppCenterServiceFactory_Factory
                .create(provideApiTokenProvider, baseUrlProvider, provideProxyConfigurationProvider));
        this.createUploadResourceTaskProvider = DoubleCheck.provider(CreateUploadResourceTask_Factory
                .create(taskListenerProvider, appCenterServiceFactoryProvider));
        // Not wrapped in DoubleCheck, so the metadata task and the upload task each receive their
        // own RemoteFileUtils instance.
        this.remoteFileUtilsProvider = RemoteFileUtils_Factory.create(filePathProvider);
        this.setMetadataTaskProvider = DoubleCheck.provider(SetMetadataTask_Factory.create(taskListenerProvider,
                appCenterServiceFactoryProvider, remoteFileUtilsProvider));
        this.uploadAppToResourceTaskProvider = DoubleCheck.provider(UploadAppToResourceTask_Factory
                .create(taskListenerProvider, appCenterServiceFactoryProvider, remoteFileUtilsProvider));
        this.finishReleaseTaskProvider = DoubleCheck.provider(FinishReleaseTask_Factory
                .create(taskListenerProvider, appCenterServiceFactoryProvider));
        this.updateReleaseTaskProvider = DoubleCheck.provider(UpdateReleaseTask_Factory
                .create(taskListenerProvider, appCenterServiceFactoryProvider));
        this.pollForReleaseTaskProvider = DoubleCheck.provider(PollForReleaseTask_Factory
                .create(taskListenerProvider, appCenterServiceFactoryProvider));
        this.distributeResourceTaskProvider = DoubleCheck.provider(DistributeResourceTask_Factory
                .create(taskListenerProvider, filePathProvider, appCenterServiceFactoryProvider));
        this.runProvider = InstanceFactory.create(runParam);
        // Environment variables are computed from the run and listener on first request, then
        // reused.
        this.provideEnvVarsProvider = DoubleCheck.provider(JenkinsModule_ProvideEnvVarsFactory
                .create(runProvider, taskListenerProvider));
        // The upload request is built from the recorder and those environment variables once, when
        // UploadTask is first created.
        this.provideUploadRequestProvider = DoubleCheck.provider(UploadModule_ProvideUploadRequestFactory.create(appCenterRecorderProvider, provideEnvVarsProvider));
        // UploadTask receives the eight task providers and the request provider in this order,
        // which must match the parameter order of UploadTask_Factory.create.
        this.uploadTaskProvider = DoubleCheck.provider(UploadTask_Factory.create(prerequisitesTaskProvider,
                createUploadResourceTaskProvider, setMetadataTaskProvider, uploadAppToResourceTaskProvider,
                finishReleaseTaskProvider, updateReleaseTaskProvider, pollForReleaseTaskProvider,
                distributeResourceTaskProvider, provideUploadRequestProvider));
    }

    /**
     * Returns the same UploadTask on every call, since its provider is memoized; the first call
     * triggers construction of the whole chain.
     */
    @Override
    public UploadTask uploadTask() {
        return uploadTaskProvider.get();
    }

    /**
     * Rejects a null recorder, Jenkins, run, workspace or listener with a NullPointerException
     * before any wiring starts; baseUrl is passed through unchecked.
     */
    private static final class Factory implements AppCenterComponent.Factory {
        @Override
        public AppCenterComponent create(AppCenterRecorder appCenterRecorder, Jenkins jenkins, Run<?, ?> run,
                                         FilePath filePath, TaskListener taskListener, String baseUrl) {
            Preconditions.checkNotNull(appCenterRecorder);
            Preconditions.checkNotNull(jenkins);
            Preconditions.checkNotNull(run);
            Preconditions.checkNotNull(filePath);
            Preconditions.checkNotNull(taskListener);
            return new DaggerAppCenterComponent(appCenterRecorder, jenkins, run, filePath, taskListener, baseUrl);
        }
    }
}
