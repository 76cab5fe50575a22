/*
 * Stand-in for hudson.model.Run of Jenkins, the plugin's host: one build, with its environment and
 * its result.
 */
package hudson.model;

import hudson.EnvVars;

import java.io.IOException;

public class Run<JobT, RunT> {
    private final EnvVars environment;

    private volatile Result result;

    public Run(EnvVars environment) {
        this.environment = environment;
    }

    public EnvVars getEnvironment(TaskListener listener) throws IOException, InterruptedException {
        return new EnvVars(environment);
    }

    public Result getResult() {
        return result;
    }

    /**
     * As in Jenkins, the result can only get worse.
     */
    public void setResult(Result r) {
        if (result == null || r.isWorseThan(result)) {
            result = r;
        }
    }
}
