/*
 * Edits one LevelInfo: its type, its time, its extra orbs and its bonus happenings. The window
 * observes the level, and update copies the type, time and both lists from the model. The listener
 * methods write each user action back into the level or into the selected BallInfo. Selecting an
 * orb loads its type into the type box, whose changes then retype that orb. The happening list has
 * no such link and only answers double clicks.
 */
package editor.GUI;

import editor.levelInformation.BallInfo;
import editor.levelInformation.BallType;
import editor.levelInformation.LevelInfo;
import editor.levelInformation.LevelType;
import editor.levelInformation.Levels;
import editor.levelInformation.PercentageInitInfo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Window to edit a single level: its type, its time, its orbs and its bonus happenings.
 * A double click on a bonus happening opens it in a {@link PercentageInitWindow}.
 */
public class LevelWindow extends JFrame implements Observer, MouseListener, ActionListener, ChangeListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	JComboBox levelTypeBox;
	JSlider timeSlider;
	/**
	 * Read-only display of the level time beside the slider, three columns wide, filled only by
	 * update.
	 */
	private JTextField timeField;

	JList ballList;
	/**
	 * Serves twice: it retypes the selected orb and gives the type of each orb the add button
	 * creates.
	 */
	JComboBox ballTypeBox;
	JButton addBallButton;
	JButton removeBallButton;

	JList bonusList;
	JButton addBonusButton;
	JButton removeBonusButton;

	LevelInfo level;

	public LevelWindow(String name, Levels levels, LevelInfo level) {
		super(name);
		this.level = level;
		level.addObserver(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		levelTypeBox = new JComboBox(LevelType.values());
		levelTypeBox.addActionListener(this);

		timeSlider = new JSlider(LevelInfo.MINTIME, LevelInfo.MAXTIME, level.getLevelTime());
		timeSlider.addChangeListener(this);
		timeField = new JTextField(3);
		timeField.setEditable(false);

		// Built from the level's current orbs; update replaces this data on every notification.
		ballList = new JList(level.getAdditionalBalls().toArray());
		ballList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ballList.addListSelectionListener(this);
		JScrollPane ballScrollPane = new JScrollPane(ballList);
		ballScrollPane.setPreferredSize(new Dimension(300, 150));
		ballTypeBox = new JComboBox(BallType.values());
		ballTypeBox.addActionListener(this);
		addBallButton = new JButton("addBall");
		addBallButton.addActionListener(this);
		removeBallButton = new JButton("removeBall");
		removeBallButton.addActionListener(this);

		bonusList = new JList(level.getBonusHappening().toArray());
		bonusList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A mouse listener rather than a selection listener, since a happening is opened by a
		// double click, not by selecting it.
		bonusList.addMouseListener(this);
		JScrollPane bonusScrollPane = new JScrollPane(bonusList);
		bonusScrollPane.setPreferredSize(new Dimension(600, 150));
		addBonusButton = new JButton("addBonusHappening");
		addBonusButton.addActionListener(this);
		removeBonusButton = new JButton("removeBonusHappening");
		removeBonusButton.addActionListener(this);

		JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		typePanel.add(new JLabel("Level type"));
		typePanel.add(levelTypeBox);
		typePanel.add(new JLabel("Level time"));
		typePanel.add(timeSlider);
		typePanel.add(timeField);

		JPanel ballPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ballPanel.add(ballScrollPane);
		ballPanel.add(ballTypeBox);
		ballPanel.add(addBallButton);
		ballPanel.add(removeBallButton);

		JPanel bonusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bonusPanel.add(bonusScrollPane);
		bonusPanel.add(addBonusButton);
		bonusPanel.add(removeBonusButton);

		Container cp = getContentPane();
		cp.setLayout(new BoxLayout(cp, BoxLayout.PAGE_AXIS));
		cp.add(typePanel);
		cp.add(ballPanel);
		cp.add(bonusPanel);

		// Fills the time field, which the constructor leaves empty, and moves the type box from
		// its first entry to the level's type.
		update(level, null);

		pack();
		setVisible(true);
	}

	@Override
	public void update(Observable o, Object arg) {
		// Setting the box fires actionPerformed, whose comparison with the level's type keeps this
		// refresh from writing the type back.
		levelTypeBox.setSelectedItem(level.getLevelType());
		timeSlider.setValue(level.getLevelTime());
		timeField.setText(level.getLevelTime() + "");
		// Both lists lose their selection when setListData replaces their data, so each index is
		// kept and restored.
		int ball = ballList.getSelectedIndex();
		ballList.setListData(level.getAdditionalBalls().toArray());
		ballList.setSelectedIndex(ball);
		int bonus = bonusList.getSelectedIndex();
		bonusList.setListData(level.getBonusHappening().toArray());
		bonusList.setSelectedIndex(bonus);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(levelTypeBox) && levelTypeBox.getSelectedItem() != level.getLevelType()) {
			level.setLevelType((LevelType) levelTypeBox.getSelectedItem());
		}
		// With no orb selected, changing the box only chooses the type of the next added orb.
		if (e.getSource().equals(ballTypeBox) && !ballList.isSelectionEmpty()) {
			BallInfo ball = (BallInfo) ballList.getSelectedValue();
			if (ball.getBallType() != ballTypeBox.getSelectedItem()) {
				ball.setBallType((BallType) ballTypeBox.getSelectedItem());
				ballList.repaint();
			}
		}
		if (e.getSource().equals(addBallButton)) {
			// The new orb takes the type shown in the box, e.g. SENTINEL if that was chosen last.
			level.addBallInfo(new BallInfo((BallType) ballTypeBox.getSelectedItem()));
		}
		if (e.getSource().equals(removeBallButton) && !ballList.isSelectionEmpty()) {
			level.removeBallInfo((BallInfo) ballList.getSelectedValue());
		}
		if (e.getSource().equals(addBonusButton)) {
			level.addBonusExplosionInfo(new PercentageInitInfo());
		}
		if (e.getSource().equals(removeBonusButton) && !bonusList.isSelectionEmpty()) {
			level.removeBonusExplosionInfo((PercentageInitInfo) bonusList.getSelectedValue());
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource().equals(timeSlider)) {
			// Only the model is written here; the time field is refreshed in update.
			level.setLevelTime(timeSlider.getValue());
		}
	}

	/**
	 * Shows the type of the selected orb
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (!ballList.isSelectionEmpty()) {
			ballTypeBox.setSelectedItem(((BallInfo) ballList.getSelectedValue()).getBallType());
		}
	}

	/**
	 * A double click on a bonus happening opens it
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// A click count of two or more opens a new PercentageInitWindow on the selected happening
		// each time; the first click of the pair has already set the selection.
		if (e.getSource().equals(bonusList) && e.getClickCount() >= 2 && !bonusList.isSelectionEmpty()) {
			new PercentageInitWindow("BonusHappening", (PercentageInitInfo) bonusList.getSelectedValue());
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * A closed window no longer follows what it shows
	 */
	@Override
	public void dispose() {
		level.deleteObserver(this);
		super.dispose();
	}
}
