import java.io.Serializable;

/**
 * A saved shortcut to a file. EdgeGlobals stores the shortcuts with its
 * settings and keeps only those whose path still exists.
 */
public class Shortcut implements Serializable {

	static final long serialVersionUID = 1L;

	private String path;

	public Shortcut(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
