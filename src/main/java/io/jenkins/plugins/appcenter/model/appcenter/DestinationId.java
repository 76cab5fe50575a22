/*
 * Names one distribution group as a release destination, written to JSON under the name key.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nonnull;

public final class DestinationId {
    @Nonnull
    public final String name;

    public DestinationId(@Nonnull String name) {
        this.name = name;
    }
}
