package io.jenkins.plugins.appcenter.util;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Handed to the prerequisites step by the wiring; nothing in this version asks it for a parser.
 */
public final class ParserFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    @Inject
    ParserFactory() {
    }
}
