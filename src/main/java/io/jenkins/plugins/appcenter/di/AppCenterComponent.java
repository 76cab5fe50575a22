/*
 * Dagger component that wires one upload. The Factory binds the recorder, Jenkins, the run, the
 * workspace, the listener and the optional base URL, and the three modules turn these into the
 * UploadTask that uploadTask() returns.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.BindsInstance;
import dagger.Component;

import hudson.FilePath;
import hudson.model.Run;
import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.AppCenterRecorder;
import io.jenkins.plugins.appcenter.task.UploadTask;

import javax.annotation.Nullable;
import javax.inject.Singleton;

import jenkins.model.Jenkins;

@Singleton
@Component(modules = {AuthModule.class, JenkinsModule.class, UploadModule.class})
public interface AppCenterComponent {

    UploadTask uploadTask();

    @Component.Factory
    interface Factory {
        AppCenterComponent create(@BindsInstance AppCenterRecorder appCenterRecorder,
                                  @BindsInstance Jenkins jenkins,
                                  @BindsInstance Run<?, ?> run,
                                  @BindsInstance FilePath filePath,
                                  @BindsInstance TaskListener taskListener,
                                  @BindsInstance @Nullable String baseUrl);
    }
}
