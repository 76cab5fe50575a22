/*
 * Sends the app file to the upload service in consecutive pieces, one request per piece, each sent
 * only after the previous one has succeeded. execute() takes chunkSize from the request, counts
 * the pieces and builds a chain of thenCompose stages. Each stage reads its piece with readChunk
 * and posts it with its block number. The first piece that fails, whether on reading or on
 * sending, skips the remaining stages and reaches handle, which logs the cause through StepFailure
 * and rethrows.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.api.UploadService;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Singleton
public final class UploadAppToResourceTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Nonnull
    private final RemoteFileUtils remoteFileUtils;

    @Inject
    UploadAppToResourceTask(@Nonnull final TaskListener taskListener, @Nonnull final AppCenterServiceFactory factory,
                            @Nonnull final RemoteFileUtils remoteFileUtils) {
        this.taskListener = taskListener;
        this.factory = factory;
        this.remoteFileUtils = remoteFileUtils;
    }

    /**
     * Uploads the app in chunks of the size that App Center asked for, one after another, numbered
     * from 1.
     */
    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        final File file = remoteFileUtils.getRemoteFile(request.pathToApp);
        // Unboxing needs SetMetadataTask to have set chunkSize: if it is null, this line throws
        // NullPointerException, and if it is zero, the division below throws ArithmeticException.
        final int chunkSize = request.chunkSize;
        // Ceiling division: a 10-byte file with chunkSize 4 gives (10 + 3) / 4 = 3 pieces of 4, 4
        // and 2 bytes. An empty file gives 0 pieces, so no chunk request is sent at all.
        final long chunks = (file.length() + chunkSize - 1) / chunkSize;
        logger.println("Uploading app to resource in " + chunks + " chunk(s).");
        final UploadService uploadService = factory.createUploadService(request.uploadDomain);
        CompletableFuture<Void> uploads = CompletableFuture.completedFuture(null);
        for (int blockNumber = 1; blockNumber <= chunks; blockNumber++) {
            // The lambda runs later, so it captures this final copy rather than the loop counter,
            // which keeps changing.
            final int block = blockNumber;
            // Each piece is read only when its own stage runs, not while the chain is being built.
            uploads = uploads.thenCompose(previous -> uploadService.uploadChunk(request.packageAssetId, request.token,
                block, RequestBody.create(OCTET_STREAM, readChunk(file, block, chunkSize))));
        }
        return uploads.handle((response, throwable) -> {
            if (throwable != null) {
                throw StepFailure.logged(logger, "Upload app to resource", throwable);
            }
            logger.println("Upload app to resource successful.");
            return request;
        });
    }

    private static byte[] readChunk(File file, int blockNumber, int chunkSize) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The offset is computed as a long so that large files cannot overflow int: block 3
            // with chunkSize 4 starts at byte 8.
            final long offset = (long) (blockNumber - 1) * chunkSize;
            // The last piece may be shorter: at offset 8 of a 10-byte file it holds min(4, 10 - 8)
            // = 2 bytes.
            final byte[] chunk = new byte[(int) Math.min(chunkSize, in.length() - offset)];
            in.seek(offset);
            in.readFully(chunk);
            return chunk;
        } catch (IOException e) {
            // Wrapped as unchecked so it can leave the lambda; it fails this stage and with it the
            // rest of the chain.
            throw new UncheckedIOException(e);
        }
    }
}
