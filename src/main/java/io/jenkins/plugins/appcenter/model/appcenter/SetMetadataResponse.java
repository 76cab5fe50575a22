/*
 * Immutable value holding the chunk_size reported after metadata is set. Equality and hashing
 * depend only on that number, so two responses with the same size compare equal.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class SetMetadataResponse {
  @Nonnull
  public final Integer chunk_size;

  public SetMetadataResponse(@Nonnull Integer chunkSize) {
    this.chunk_size = chunkSize;
  }

  @Override
  public String toString() {
    return "SetMetadataResponse{" + "chunk_size=" + chunk_size + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SetMetadataResponse that = (SetMetadataResponse) o;
    // Relies on chunk_size being non-null, as annotated, because equals is called on it directly.
    return chunk_size.equals(that.chunk_size);
  }

  @Override
  public int hashCode() {
    return Objects.hash(chunk_size);
  }
}
