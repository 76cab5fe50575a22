/*
 * Runs the whole recorder against an AppCenterStandIn server, and checks what the server ends up
 * holding. The cases are a good upload, an already failed build, failing steps and a connection
 * through a proxy. Each test writes a 10-byte app.apk into a fresh temporary workspace and builds
 * a recorder through recorder(), with its base URL set to that server. It runs the recorder
 * through perform(), then reads the run's result and the log captured in memory. tearDown closes
 * the server and clears the Jenkins proxy, so one test's settings do not reach the next.
 */
package io.jenkins.plugins.appcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.containsString;

import appcenter.AppCenterStandIn;

import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.ProxyConfiguration;
import hudson.model.Result;
import hudson.model.Run;
import hudson.model.TaskListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jenkins.model.Jenkins;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppCenterRecorderTest {
    private static final String API_TOKEN = "api-token";

    /**
     * Ten known bytes, so the bytes that arrive can be compared one for one.
     */
    private static final byte[] APP = "0123456789".getBytes(StandardCharsets.UTF_8);

    @Rule
    public final TemporaryFolder workspace = new TemporaryFolder();

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Autoflush makes each println reach log at once.
     */
    private final PrintStream logger = new PrintStream(log, true);

    /**
     * TaskListener is used here as a single-method interface, so a lambda that returns logger
     * serves as the listener.
     */
    private final TaskListener listener = () -> logger;

    private AppCenterStandIn appCenter;

    @Before
    public void setUp() throws IOException {
        appCenter = new AppCenterStandIn(API_TOKEN, 4);
        Files.write(workspace.getRoot().toPath().resolve("app.apk"), APP);
    }

    @After
    public void tearDown() {
        appCenter.close();
        // Clears the proxy set by reachesAppCenterThroughJenkinsProxy, so later tests connect
        // directly.
        Jenkins.get().proxy = null;
    }

    private AppCenterRecorder recorder(String apiToken, String pathToApp) {
        // Owner, app and the two distribution groups are fixed; only the token and the app path
        // vary between tests.
        final AppCenterRecorder recorder = new AppCenterRecorder(apiToken, "owner", "app", pathToApp, "testers, beta");
        recorder.setBaseUrl(appCenter.getUrl());
        return recorder;
    }

    private Run<?, ?> perform(AppCenterRecorder recorder, Run<?, ?> run) throws Exception {
        // perform() reports a failure through the run's result rather than by throwing, as
        // failsTheBuildWhenAStepFails checks.
        recorder.perform(run, new FilePath(workspace.getRoot()), new Launcher(), listener);
        return run;
    }

    @Test
    public void uploadsTheAppInChunksAndDistributesIt() throws Exception {
        Files.write(workspace.newFile("notes.txt").toPath(), "Fixed the crash".getBytes(StandardCharsets.UTF_8));
        final AppCenterRecorder recorder = recorder(API_TOKEN, "app.apk");
        recorder.setPathToReleaseNotes("notes.txt");
        recorder.setBuildVersion("1.2.3");
        // The branch is given as a variable and must arrive expanded from the run's environment,
        // which is main here.
        recorder.setBranchName("${GIT_BRANCH}");

        final Run<?, ?> run = perform(recorder, new Run<>(new EnvVars(Collections.singletonMap("GIT_BRANCH", "main"))));

        // The result is compared with FAILURE rather than SUCCESS, so a null result also passes;
        // the log serves as the failure message.
        assertNotEquals(log.toString(), Result.FAILURE, run.getResult());
        final List<AppCenterStandIn.Release> releases = appCenter.getReleases();
        assertEquals(1, releases.size());
        final AppCenterStandIn.Release release = releases.get(0);
        assertArrayEquals(APP, release.bytes);
        assertEquals("app.apk", release.fileName);
        // The .apk suffix selects the Android package content type in RemoteFileUtils.
        assertEquals("application/vnd.android.package-archive", release.contentType);
        assertEquals("1.2.3", release.buildVersion);
        assertEquals(Arrays.asList("testers", "beta"), release.destinations);
        assertEquals("Fixed the crash", release.releaseNotes);
        assertEquals("main", release.branchName);
        assertNull(release.commitHash);
    }

    @Test
    public void uploadsUnlessTheBuildHasAlreadyFailed() throws Exception {
        final Run<?, ?> failed = new Run<>(new EnvVars());
        // A build already marked FAILURE must upload nothing and must log the upstream failure
        // message.
        failed.setResult(Result.FAILURE);
        perform(recorder(API_TOKEN, "app.apk"), failed);
        assertTrue(appCenter.getReleases().isEmpty());
        assertThat(log.toString(), containsString(Messages.AppCenterRecorder_DescriptorImpl_errors_upstreamBuildFailure()));

        final Run<?, ?> unstable = new Run<>(new EnvVars());
        // UNSTABLE does not count as a failure here, so the upload still happens.
        unstable.setResult(Result.UNSTABLE);
        perform(recorder(API_TOKEN, "app.apk"), unstable);
        assertEquals(1, appCenter.getReleases().size());
    }

    @Test
    public void failsTheBuildWhenAStepFails() throws Exception {
        final Run<?, ?> missingApp = perform(recorder(API_TOKEN, "missing.apk"), new Run<>(new EnvVars()));
        assertEquals(Result.FAILURE, missingApp.getResult());
        // The path of the missing file must appear in the log, as written by PrerequisitesTask.
        assertThat(log.toString(), containsString("missing.apk"));

        final Run<?, ?> wrongToken = perform(recorder("wrong-token", "app.apk"), new Run<>(new EnvVars()));
        assertEquals(Result.FAILURE, wrongToken.getResult());
        // The server's 401 status must reach the log; the release list stays empty after both
        // failing runs.
        assertThat(log.toString(), containsString("401"));
        assertTrue(appCenter.getReleases().isEmpty());
    }

    @Test
    public void reachesAppCenterThroughJenkinsProxy() throws Exception {
        // The proxy points at the server's host and port, while the base URL below names an
        // unresolvable host under .invalid, so a success shows that the calls went through the
        // proxy.
        Jenkins.get().proxy = new ProxyConfiguration(appCenter.getHost(), appCenter.getPort(), null, null, null);
        final AppCenterRecorder recorder = recorder(API_TOKEN, "app.apk");
        recorder.setBaseUrl("http://appcenter.invalid/");

        final Run<?, ?> run = perform(recorder, new Run<>(new EnvVars()));

        assertNotEquals(log.toString(), Result.FAILURE, run.getResult());
        assertEquals(1, appCenter.getReleases().size());
    }
}
