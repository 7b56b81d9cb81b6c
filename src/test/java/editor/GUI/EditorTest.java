/*
 * Drives the level editor's windows as a user would. Buttons are found by their text and clicked
 * on the Swing event thread, lists get synthetic double clicks, and open windows are found among
 * all frames. The tests cover editing the level list, nested editing of a level, a happening and a
 * burst, saving and reopening both file formats, and the happening window's main. After each test
 * every frame is disposed, so lookups in the next test only meet its own windows.
 */
package editor.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import editor.levelInformation.BallType;
import editor.levelInformation.BonusInfo;
import editor.levelInformation.BonusInitInfo;
import editor.levelInformation.BonusType;
import editor.levelInformation.LevelInfo;
import editor.levelInformation.LevelType;
import editor.levelInformation.Levels;
import editor.levelInformation.PercentageInitInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The level editor as its user drives it: buttons, double clicks and the edit windows.
 * Runs in the test's working directory, where the editor saves levelJSONFile and levelSFile.
 */
public class EditorTest {

	@After
	public void closeWindows() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	/**
	 * Depth-first search through nested containers, so a JList inside a scroll pane is found;
	 * results come in component order, which is why get(0) is the first list laid out.
	 */
	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static void click(Container window, String text) throws Exception {
		for (AbstractButton b : find(window, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				// invokeAndWait runs the click on the event thread and returns only after its
				// listeners ran, so the test can assert right after.
				SwingUtilities.invokeAndWait(b::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * The index is selected first because the editor reads the selection, not the click point; a
	 * MOUSE_CLICKED event with click count 2 then counts as the double click.
	 */
	static void doubleClick(JList list, int index) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			list.setSelectedIndex(index);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
	}

	@SuppressWarnings("unchecked")
	static <T extends Frame> T window(Class<T> type) {
		for (Frame frame : Frame.getFrames()) {
			// Frame.getFrames also returns disposed frames, so isDisplayable skips windows closed
			// earlier; the first live frame of the type wins.
			if (type.isInstance(frame) && frame.isDisplayable()) {
				return (T) frame;
			}
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	@Test
	public void addsRemovesAndMovesLevels() throws Exception {
		// A new Levels holds one level, so two adds make three entries.
		Levels levels = new Levels();
		LevelInfo first = levels.getLevelInfo(0);
		MainEditorWindow main = new MainEditorWindow("editor", levels);
		JList list = find(main, JList.class).get(0);

		click(main, "addLevel");
		click(main, "addLevel");
		assertEquals(3, list.getModel().getSize());

		// moveLevelDown moves the selected level and the selection with it; moveLevelUp then acts
		// on index 1 and brings it back.
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
		click(main, "moveLevelDown");
		assertEquals(first, levels.getLevelInfo(1));
		assertEquals(1, list.getSelectedIndex());
		click(main, "moveLevelUp");
		assertEquals(first, levels.getLevelInfo(0));

		// The selection is still on the first level, which is removed, leaving two.
		click(main, "removeLevel");
		assertEquals(2, levels.getLevels().size());
		assertTrue(!levels.getLevels().contains(first));
	}

	@Test
	public void editsLevelHappeningAndBurstThroughTheirWindows() throws Exception {
		Levels levels = new Levels();
		MainEditorWindow main = new MainEditorWindow("editor", levels);
		doubleClick(find(main, JList.class).get(0), 0);

		LevelWindow levelWindow = window(LevelWindow.class);
		LevelInfo level = levels.getLevelInfo(0);
		// Selecting index 0 loads the existing first orb's type into the box, so choosing FOLLOW
		// next retypes that orb while the SENTINEL orb added just before sits at index 1.
		SwingUtilities.invokeAndWait(() -> {
			levelWindow.levelTypeBox.setSelectedItem(LevelType.REACTOR);
			levelWindow.timeSlider.setValue(45);
			levelWindow.ballTypeBox.setSelectedItem(BallType.SENTINEL);
			levelWindow.addBallButton.doClick();
			levelWindow.ballList.setSelectedIndex(0);
			levelWindow.ballTypeBox.setSelectedItem(BallType.FOLLOW);
			levelWindow.addBonusButton.doClick();
		});
		assertEquals(LevelType.REACTOR, level.getLevelType());
		assertEquals(45, level.getLevelTime());
		assertEquals(BallType.FOLLOW, level.getAdditionalBalls().get(0).getBallType());
		assertEquals(BallType.SENTINEL, level.getAdditionalBalls().get(1).getBallType());
		// The level already had one happening, so one add makes two.
		assertEquals(2, level.getBonusHappening().size());
		SwingUtilities.invokeAndWait(() -> {
			levelWindow.ballList.setSelectedIndex(0);
			levelWindow.removeBallButton.doClick();
		});
		assertEquals(1, level.getAdditionalBalls().size());

		doubleClick(levelWindow.bonusList, 0);
		PercentageInitWindow happeningWindow = window(PercentageInitWindow.class);
		PercentageInitInfo happening = level.getBonusHappening().get(0);
		assertEquals(happening, happeningWindow.info);
		// The happening starts with one burst; AddBonusInfo appends a second, which is opened
		// next.
		click(happeningWindow, "AddBonusInfo");
		assertEquals(2, happening.getBonusInits().size());

		doubleClick(find(happeningWindow, JList.class).get(0), 1);
		BonusInitWindow burstWindow = window(BonusInitWindow.class);
		BonusInitInfo burst = happening.getBonusInits().get(1);
		SwingUtilities.invokeAndWait(() -> {
			burstWindow.appearSlider.setValue(12);
			burstWindow.randomTimeSlider.setValue(3);
			burstWindow.addBonusButton.doClick();
			// The burst starts with one bonus; the added one at index 1 is selected so the type
			// box and sliders edit it, and the last check shows the first kept its default type.
			burstWindow.bonusList.setSelectedIndex(1);
			burstWindow.bonusTypeBox.setSelectedItem(BonusType.CREDIT);
			burstWindow.amountSlider.setValue(7);
			burstWindow.randomAmountSlider.setValue(2);
			burstWindow.chanceSlider.setValue(40);
		});
		assertEquals(12, burst.getAppearAfter());
		assertEquals(3, burst.getRandomTime());
		BonusInfo bonus = burst.getBonuses().get(1);
		assertEquals(BonusType.CREDIT, bonus.getBonusType());
		assertEquals(7, bonus.getBonusAmount());
		assertEquals(2, bonus.getRandom());
		assertEquals(40, bonus.getChanceOfAppearance());
		assertEquals(BonusInfo.DEFAULTBONUSTYPE, burst.getBonuses().get(0).getBonusType());
	}

	@Test
	public void savesAndOpensTheLevelsAsJSONAndSerialized() throws Exception {
		Levels levels = new Levels();
		levels.addLevelInfo(new LevelInfo());
		levels.getLevelInfo(1).setLevelType(LevelType.CRYSTAL_SECOND);
		levels.getLevelInfo(1).getBonusHappening().get(0).getBonusInits().get(0).getBonuses().get(0).setBonusType(BonusType.LIVES);
		// The expected JSON is taken before any file is written: two levels, with a bonus type
		// changed deep inside the second.
		String saved = levels.toJSONObject().toJSONString();
		MainEditorWindow main = new MainEditorWindow("editor", levels);
		JList list = find(main, JList.class).get(0);

		click(main, "saveJSONFile");
		click(main, "saveLevelFile");
		// Adding a level after saving makes the list differ from the files, so each open that
		// follows must replace it.
		click(main, "addLevel");
		assertEquals(3, list.getModel().getSize());

		click(main, "openLevelFileJSON");
		assertEquals(2, list.getModel().getSize());
		assertEquals(saved, levelsShown(list).toJSONObject().toJSONString());

		click(main, "addLevel");
		click(main, "openLevelFile");
		assertEquals(2, list.getModel().getSize());
		assertEquals(saved, levelsShown(list).toJSONObject().toJSONString());
		// Opening builds new LevelInfo objects instead of reusing those in memory.
		assertNotSame(levels.getLevelInfo(0), list.getModel().getElementAt(0));
	}

	private static Levels levelsShown(JList list) {
		// A new Levels holds one default level, so it is cleared before the shown entries are
		// copied in.
		Levels shown = new Levels();
		shown.getLevels().clear();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			shown.getLevels().add((LevelInfo) list.getModel().getElementAt(i));
		}
		return shown;
	}

	@Test
	public void percentageInitWindowMainOpensItsWindow() throws Exception {
		PercentageInitWindow.main(new String[0]);
		assertTrue(window(PercentageInitWindow.class).isVisible());
	}
}
