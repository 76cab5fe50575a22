/*
 * Serializable step contract that takes a non-null input and completes a future of that same type.
 */
package io.jenkins.plugins.appcenter.task.internal;

import java.io.Serializable;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

public interface AppCenterTask<T> extends Serializable {
  @Nonnull
  CompletableFuture<T> execute(@Nonnull T in);
}
