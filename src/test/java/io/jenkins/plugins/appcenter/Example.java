/*
 * main() splits each argument after the first into a name and a value at the first '=', and keeps
 * them in order. For each name it builds the doCheck method name, calls that method on a
 * descriptor by reflection and prints the result. It then starts an AppCenterStandIn with the
 * given token, points the recorder's base URL at it and runs the step, with System.out as the log.
 * The exit status is 2 with no arguments, 1 when the run failed and 0 otherwise.
 */
package io.jenkins.plugins.appcenter;

import appcenter.AppCenterStandIn;

import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Result;
import hudson.model.Run;
import hudson.util.FormValidation;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Does Jenkins' part and no more: checks each given field as the form does, runs the step on a
 * workspace folder against the App Center stand-in, then prints the result and what App Center
 * holds. Arguments: the workspace folder, then field=value for the recorder's fields.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Arguments: WORKSPACE apiToken=... ownerName=... appName=... pathToApp=... "
                + "distributionGroups=... [pathToReleaseNotes=...] [buildVersion=...] [branchName=...] [commitHash=...]");
            System.exit(2);
        }
        final Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            // Only the first '=' splits, so a value may itself contain '='. An argument with no
            // '=' makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            final int equals = args[i].indexOf('=');
            fields.put(args[i].substring(0, equals), args[i].substring(equals + 1));
        }

        final AppCenterRecorder.DescriptorImpl descriptor = new AppCenterRecorder.DescriptorImpl();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            final String name = field.getKey();
            // A field name with no doCheck method makes getMethod throw NoSuchMethodException,
            // which ends the program before any upload.
            final FormValidation check = (FormValidation) AppCenterRecorder.DescriptorImpl.class
                .getMethod("doCheck" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class)
                .invoke(descriptor, field.getValue());
            System.out.println("Check " + name + ": " + check.kind + (check.getMessage() == null ? "" : " " + check.getMessage()));
        }

        // The run's environment is the process environment, so variables in field values are
        // expanded as they would be in a build.
        final Run<?, ?> run = new Run<>(new EnvVars(System.getenv()));
        // String.valueOf turns a missing apiToken into the text "null", so the server still
        // starts, while the recorder receives the actual null.
        try (AppCenterStandIn appCenter = new AppCenterStandIn(String.valueOf(fields.get("apiToken")), 4096)) {
            final AppCenterRecorder recorder = new AppCenterRecorder(fields.get("apiToken"), fields.get("ownerName"),
                fields.get("appName"), fields.get("pathToApp"), fields.get("distributionGroups"));
            recorder.setPathToReleaseNotes(fields.get("pathToReleaseNotes"));
            recorder.setBuildVersion(fields.get("buildVersion"));
            recorder.setBranchName(fields.get("branchName"));
            recorder.setCommitHash(fields.get("commitHash"));
            recorder.setBaseUrl(appCenter.getUrl());

            recorder.perform(run, new FilePath(new File(args[0])), new Launcher(), () -> System.out);

            // A null result means nothing marked the run, and it is printed as SUCCESS.
            System.out.println("Result: " + (run.getResult() == null ? Result.SUCCESS : run.getResult()));
            for (AppCenterStandIn.Release release : appCenter.getReleases()) {
                System.out.println("App Center holds release " + release.id + ": " + release.fileName + ", "
                    + release.bytes.length + " bytes, groups " + release.destinations + ", notes " + release.releaseNotes
                    + ", branch " + release.branchName + ", commit " + release.commitHash
                    + ", build version " + release.buildVersion);
            }
        }
        // OkHttp's idle threads would keep the JVM up for another minute.
        System.exit(run.getResult() == Result.FAILURE ? 1 : 0);
    }
}
