/*
 * Tests the form checks of the recorder's descriptor, and that its configuration form matches the
 * recorder's getters. Each check test feeds sample inputs to the doCheck methods and compares the
 * kind and message of each result with the expected Messages text. The inputs cover blank, null,
 * white space, absolute paths and environment variables. The last test reads the form's jelly
 * file, collects every field attribute and looks up the matching getter on AppCenterRecorder by
 * reflection.
 */
package io.jenkins.plugins.appcenter;

import static org.junit.Assert.assertEquals;

import hudson.util.FormValidation;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class AppCenterRecorderDescriptorImplTest {
    /**
     * JUnit 4 makes a new test instance, and so a new descriptor, for each test method.
     */
    private final AppCenterRecorder.DescriptorImpl descriptor = new AppCenterRecorder.DescriptorImpl();

    private static void assertError(String message, FormValidation validation) {
        // Both kind and message must match, so a check that returns the right kind with another
        // message still fails.
        assertEquals(FormValidation.Kind.ERROR, validation.kind);
        assertEquals(message, validation.getMessage());
    }

    private static void assertOk(FormValidation validation) {
        // The validation's own message becomes the assertion text, so a failure shows why the
        // check rejected the value.
        assertEquals(validation.getMessage(), FormValidation.Kind.OK, validation.kind);
    }

    @Test
    public void namesAreRequiredAndHoldNoWhiteSpace() {
        // A lone space counts as missing, while an inner space makes a present value invalid;
        // ${API_TOKEN} passes as written.
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_missingApiToken(), descriptor.doCheckApiToken(" "));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidApiToken(), descriptor.doCheckApiToken("a b"));
        assertOk(descriptor.doCheckApiToken("${API_TOKEN}"));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_missingOwnerName(), descriptor.doCheckOwnerName(""));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidOwnerName(), descriptor.doCheckOwnerName("an owner"));
        assertOk(descriptor.doCheckOwnerName("owner"));
        // null is reported as missing, the same as an empty value.
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_missingAppName(), descriptor.doCheckAppName(null));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidAppName(), descriptor.doCheckAppName("my\tapp"));
        assertOk(descriptor.doCheckAppName("app"));
    }

    @Test
    public void pathsAreRelativeToTheWorkspace() {
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_missingPathToApp(), descriptor.doCheckPathToApp(" "));
        // A Unix absolute path and a Windows drive path are both rejected, so paths must be
        // relative to the workspace.
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidPath(), descriptor.doCheckPathToApp("/app.apk"));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidPath(), descriptor.doCheckPathToApp("C:app.apk"));
        // A path that starts with a variable gets only a warning, while a variable later in the
        // path passes as OK.
        final FormValidation variable = descriptor.doCheckPathToApp("${WORKSPACE}/app.apk");
        assertEquals(FormValidation.Kind.WARNING, variable.kind);
        assertEquals(Messages.AppCenterRecorder_DescriptorImpl_warnings_mustNotStartWithEnvVar(), variable.getMessage());
        assertOk(descriptor.doCheckPathToApp("build/${FLAVOR}/app.apk"));

        // Release notes are optional, so an empty path is OK, but a path that is given must still
        // be relative.
        assertOk(descriptor.doCheckPathToReleaseNotes(""));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidPath(), descriptor.doCheckPathToReleaseNotes("/notes.txt"));
    }

    @Test
    public void distributionGroupsHaveNoBlankName() {
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_missingDistributionGroups(),
            descriptor.doCheckDistributionGroups(" "));
        // An empty name between two commas or after a trailing comma is invalid; white space after
        // a comma is allowed.
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidDistributionGroups(),
            descriptor.doCheckDistributionGroups("a,,b"));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidDistributionGroups(),
            descriptor.doCheckDistributionGroups("a,"));
        assertOk(descriptor.doCheckDistributionGroups("testers, ${GROUP}"));
    }

    @Test
    public void optionalValuesHoldNoWhiteSpace() {
        // A blank optional value is accepted, but a value with inner white space is rejected.
        assertOk(descriptor.doCheckBuildVersion(" "));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidBuildVersion(), descriptor.doCheckBuildVersion("1 2"));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidBranchName(), descriptor.doCheckBranchName("a b"));
        assertOk(descriptor.doCheckBranchName("${GIT_BRANCH}"));
        assertError(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidCommitHash(), descriptor.doCheckCommitHash("a b"));
        assertOk(descriptor.doCheckCommitHash(null));
    }

    @Test
    public void everyFieldOfTheFormHasAGetter() throws Exception {
        final String form;
        try (InputStream in = AppCenterRecorder.class.getResourceAsStream("AppCenterRecorder/config.jelly")) {
            // With the \A delimiter, next() returns the whole stream as one token.
            form = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        final Matcher field = Pattern.compile("field=\"(\\w+)\"").matcher(form);
        int fields = 0;
        while (field.find()) {
            final String name = field.group(1);
            // getMethod throws NoSuchMethodException when a getter is missing, which fails the
            // test; for example, pathToApp needs getPathToApp().
            AppCenterRecorder.class.getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            fields++;
        }
        // The count catches a pattern that matches fewer fields than the form has; update it
        // whenever a field is added or removed.
        assertEquals(9, fields);
    }
}
