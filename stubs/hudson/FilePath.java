/*
 * Stand-in for hudson.FilePath of Jenkins, the plugin's host. It works on a local folder, as
 * Jenkins does for a workspace on its own machine.
 */
package hudson;

import hudson.remoting.VirtualChannel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.file.Files;

public final class FilePath implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String remote;

    public FilePath(File localPath) {
        this.remote = localPath.getPath();
    }

    public String getRemote() {
        return remote;
    }

    public FilePath child(String relOrAbsolute) {
        return new FilePath(new File(remote, relOrAbsolute));
    }

    public boolean exists() throws IOException, InterruptedException {
        return new File(remote).exists();
    }

    public String readToString() throws IOException, InterruptedException {
        return new String(Files.readAllBytes(new File(remote).toPath()), Charset.defaultCharset());
    }

    /**
     * Runs the callable on the file, here on this machine.
     */
    public <T> T act(FileCallable<T> callable) throws IOException, InterruptedException {
        return callable.invoke(new File(remote), null);
    }

    public interface FileCallable<T> extends Serializable {
        T invoke(File f, VirtualChannel channel) throws IOException, InterruptedException;
    }
}
