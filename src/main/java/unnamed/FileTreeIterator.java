/*
 * Walk step that returns root, then root's direct entries one per call, listing them on the second
 * call. It returns null when they run out or listing yields nothing.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends WalkState {
	public File[] children;
	public boolean returnedRoot;
	public int childIndex;

	@Override
	public final File step() {
		if (!this.returnedRoot) {
			this.returnedRoot = true;
            return this.root;
		} else {
			File[] files = this.children;
			if (files != null && this.childIndex >= files.length) {
				return null;
			} else {
				if (files == null) {
					// A null listing leaves children null, so every later call lists again.
					this.children = files = this.root.listFiles();
					if (files == null || files.length == 0) {
						return null;
					}
				}

				return files[this.childIndex++];
			}
		}
	}

	public FileTreeIterator(File root) {
	    super(root);
	}
}
