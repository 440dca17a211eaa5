package edu.rentetor.LCCC.DWDSSP;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: finding components in a form, waiting for a background run, reading the
 * windows it opened, and temporary files.
 */
public class SwingTestSupport {

	/**
	 * Returns the index-th component of type in depth-first order, counting nested matches, or
	 * null when there are fewer matches.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, int index) {
		// A one-element array, so the count left over is shared by every level of the recursion.
		int[] count = {index};
		return type.cast(find(root, type, count));
	}

	private static Component find(Container root, Class<?> type, int[] count) {
		for (Component c : root.getComponents()) {
			// The count drops only on a match, and the post-decrement makes index 0 the first
			// match. A match that is a container is returned before its children are searched.
			if (type.isInstance(c) && count[0]-- == 0) return c;
			if (c instanceof Container) {
				Component found = find((Container) c, type, count);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static AbstractButton button(Container root, String text) {
		// Tries buttons by index until a label matches or none is left; with no match the result
		// is null.
		for (int i = 0; ; i++) {
			AbstractButton b = find(root, AbstractButton.class, i);
			if (b == null || text.equals(b.getText())) return b;
		}
	}

	public static JList list(Container root, int index) {
		return find(root, JList.class, index);
	}

	/** The text of every label in the component, one after another. */
	public static String text(Component c) {
		// A label gives its own text, a container its children's texts each followed by a space,
		// and any other component "".
		if (c instanceof JLabel) return ((JLabel) c).getText();
		StringBuilder sb = new StringBuilder();
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) sb.append(text(child)).append(' ');
		}
		return sb.toString();
	}

	public static void waitFor(Supplier<Boolean> condition, String what) throws InterruptedException {
		// Polls every 100 ms for up to 120 s, then fails with an AssertionError naming what it
		// waited for.
		long end = System.currentTimeMillis() + 120000;
		while (!condition.get()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** The labels of the visible frames titled title, which are then closed. */
	public static String closeFrames(String title) {
		StringBuilder sb = new StringBuilder();
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && title.equals(f.getTitle())) {
				// The frame's text is read before dispose.
				sb.append(text(f));
				f.dispose();
			}
		}
		return sb.toString();
	}

	/**
	 * Runs action, which opens modal dialogs, and answers each until action returns: a file chooser
	 * takes chosen, a JOptionPane is closed. Returns the panes' messages.
	 */
	public static List<String> answerDialogs(File chosen, Runnable action) throws InterruptedException {
		List<String> messages = new ArrayList<>();
		// action runs on the calling thread and blocks on each modal dialog while this thread
		// answers it from the event thread. A dialog holding both a chooser and a pane is treated
		// as a chooser.
		Thread user = new Thread(() -> {
			while (true) {
				try {
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (!(w instanceof JDialog) || !w.isShowing()) continue;
							JFileChooser chooser = find((JDialog) w, JFileChooser.class, 0);
							JOptionPane pane = find((JDialog) w, JOptionPane.class, 0);
							if (chooser != null) {
								chooser.setSelectedFile(chosen);
								chooser.approveSelection();
							} else if (pane != null) {
								messages.add(String.valueOf(pane.getMessage()));
								w.dispose();
							}
						}
					});
					Thread.sleep(100);
				} catch (Exception e) {
					// interrupt() ends the loop through an InterruptedException from sleep or
					// invokeAndWait; any other exception ends it too.
					return;
				}
			}
		});
		user.start();
		action.run();
		user.interrupt();
		// The join makes the messages added on the event thread visible to the caller.
		user.join();
		return messages;
	}

	/**
	 * Runs action, which opens a modal JOptionPane, and answers it; returns the pane's message.
	 */
	public static String answerDialog(Runnable action) throws InterruptedException {
		// get(0) throws when no pane was shown; with a null file, only panes are expected.
		return answerDialogs(null, action).get(0);
	}

	public static File tempDir() throws IOException {
		File dir = Files.createTempDirectory("dwdssp").toFile();
		// deleteOnExit removes the folder only if it is empty at exit.
		dir.deleteOnExit();
		return dir;
	}

	public static File write(File dir, String name, String... lines) throws IOException {
		File f = new File(dir, name);
		// Lines end in "\n" on every platform, with one after the last line; the overwrite test
		// compares against "keep\n".
		Files.write(f.toPath(), String.join("\n", lines).concat("\n").getBytes());
		return f;
	}
}
