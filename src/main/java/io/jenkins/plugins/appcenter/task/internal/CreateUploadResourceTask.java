/*
 * First App Center call of the chain: begins a release upload for the owner and app, sending the
 * optional build version. It returns a request extended with the upload ID, upload domain, token
 * and package asset ID from the reply. On failure the future completes exceptionally, which stops
 * the rest of the chain.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.model.appcenter.ReleaseUploadBeginRequest;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CreateUploadResourceTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Inject
    CreateUploadResourceTask(@Nonnull final TaskListener taskListener, @Nonnull final AppCenterServiceFactory factory) {
        this.taskListener = taskListener;
        this.factory = factory;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Creating an upload resource.");
        return factory.createAppCenterService()
            .releaseUploadsCreate(request.ownerName, request.appName, new ReleaseUploadBeginRequest(request.buildVersion))
            .handle((response, throwable) -> {
                // handle sees both outcomes. Throwing here turns a failed call into an exceptional
                // completion, rather than letting a null response reach the builder.
                if (throwable != null) {
                    throw StepFailure.logged(logger, "Create upload resource", throwable);
                }
                logger.println("Create upload resource successful.");
                // The URL-encoded token is kept rather than the raw one, because the upload-domain
                // calls mark their token parameter as already encoded.
                return request.newBuilder()
                    .setUploadId(response.id)
                    .setUploadDomain(response.upload_domain)
                    .setToken(response.url_encoded_token)
                    .setPackageAssetId(response.package_asset_id)
                    .build();
            });
    }
}
