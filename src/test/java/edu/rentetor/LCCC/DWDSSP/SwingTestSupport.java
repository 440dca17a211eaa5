package edu.rentetor.LCCC.DWDSSP;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * What the tests share: finding components in a form, waiting for a background run, reading the
 * windows it opened, and temporary files.
 */
public class SwingTestSupport {

	public static <T extends Component> T find(Container root, Class<T> type, int index) {
		int[] count = {index};
		return type.cast(find(root, type, count));
	}

	private static Component find(Container root, Class<?> type, int[] count) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && count[0]-- == 0) return c;
			if (c instanceof Container) {
				Component found = find((Container) c, type, count);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static AbstractButton button(Container root, String text) {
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
		if (c instanceof JLabel) return ((JLabel) c).getText();
		StringBuilder sb = new StringBuilder();
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) sb.append(text(child)).append(' ');
		}
		return sb.toString();
	}

	public static void waitFor(Supplier<Boolean> condition, String what) throws InterruptedException {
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
				sb.append(text(f));
				f.dispose();
			}
		}
		return sb.toString();
	}

	/**
	 * Runs action, which opens a modal JOptionPane, and answers it; returns the pane's message.
	 */
	public static String answerDialog(Runnable action) throws InterruptedException {
		String[] message = {null};
		Thread closer = new Thread(() -> {
			long end = System.currentTimeMillis() + 60000;
			while (message[0] == null && System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = find((JDialog) w, JOptionPane.class, 0);
						message[0] = String.valueOf(pane.getMessage());
						w.dispose();
					}
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		action.run();
		closer.join();
		return message[0];
	}

	public static File tempDir() throws IOException {
		File dir = Files.createTempDirectory("dwdssp").toFile();
		dir.deleteOnExit();
		return dir;
	}

	public static File write(File dir, String name, String... lines) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), String.join("\n", lines).concat("\n").getBytes());
		return f;
	}
}
