/*
 * Resolves paths relative to the workspace into local files, and reports the app file's name, size
 * and upload content type. Every method except getContentType goes through getRemoteFile, which
 * joins the path onto the injected workspace FilePath and wraps the resulting path string in a
 * java.io.File.
 */
package io.jenkins.plugins.appcenter.util;

import hudson.FilePath;

import java.io.File;
import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Files in the workspace, for steps that run on the workspace's own machine.
 */
public final class RemoteFileUtils implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final FilePath filePath;

    @Inject
    RemoteFileUtils(@Nonnull FilePath filePath) {
        this.filePath = filePath;
    }

    @Nonnull
    public File getRemoteFile(@Nonnull String pathToRemoteFile) {
        // getRemote() gives the path as the workspace's own machine sees it, so this File points
        // to the right file only when the code runs on that machine.
        return new File(filePath.child(pathToRemoteFile).getRemote());
    }

    @Nonnull
    public String getFileName(@Nonnull String pathToRemoteFile) {
        return getRemoteFile(pathToRemoteFile).getName();
    }

    public long getFileSize(@Nonnull String pathToRemoteFile) {
        // File.length() returns 0 for a missing file instead of failing, so a size is meaningful
        // only after PrerequisitesTask has found the file.
        return getRemoteFile(pathToRemoteFile).length();
    }

    @Nonnull
    public String getContentType(@Nonnull String pathToRemoteFile) {
        // The type is decided by the suffix alone and case-sensitively: app.APK gets
        // application/octet-stream.
        return pathToRemoteFile.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }
}
