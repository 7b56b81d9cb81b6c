/*
 * Edits one BonusInitInfo. Two sliders set its appear time and random time, a list holds its
 * BonusInfo entries, and a combo box with three sliders edits whichever entry is selected. The
 * window observes the info, and update redraws the time sliders and the list from the model. The
 * listener methods write each user edit into the info or into the selected BonusInfo. Selecting an
 * entry loads its values into the lower controls, so later edits land on that entry, and closing
 * the window stops the observation.
 */
package editor.GUI;

import editor.levelInformation.BonusInfo;
import editor.levelInformation.BonusInitInfo;
import editor.levelInformation.BonusType;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Window to edit a bonus burst: when it appears and its bonuses.
 * The type, amount, random amount and chance are those of the selected bonus.
 */
public class BonusInitWindow extends JFrame implements Observer, ActionListener, ChangeListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	JSlider appearSlider;
	JSlider randomTimeSlider;

	JList bonusList;
	JButton addBonusButton;
	JButton removeBonusButton;

	/**
	 * These four controls only mirror the selected entry; until one is selected they hold the
	 * constructor's starting values, and moving them changes nothing in the model.
	 */
	JComboBox bonusTypeBox;
	JSlider amountSlider;
	JSlider randomAmountSlider;
	JSlider chanceSlider;

	BonusInitInfo info;

	public BonusInitWindow(String name, BonusInitInfo info) {
		super(name);
		this.info = info;
		info.addObserver(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		appearSlider = slider(BonusInitInfo.MINIMUMTIME, BonusInitInfo.MAXIMUMTIME, info.getAppearAfter());
		randomTimeSlider = slider(BonusInitInfo.MINIMUMRANDOM, BonusInitInfo.MAXIMUMRANDOM, info.getRandomTime());

		bonusList = new JList(info.getBonuses().toArray());
		bonusList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		bonusList.addListSelectionListener(this);
		JScrollPane bonusScrollPane = new JScrollPane(bonusList);
		bonusScrollPane.setPreferredSize(new Dimension(600, 150));
		addBonusButton = new JButton("addBonus");
		addBonusButton.addActionListener(this);
		removeBonusButton = new JButton("removeBonus");
		removeBonusButton.addActionListener(this);

		bonusTypeBox = new JComboBox(BonusType.values());
		bonusTypeBox.addActionListener(this);
		// No entry is selected yet, so amount and random start at their minimum and chance at its
		// default; valueChanged replaces them once an entry is chosen.
		amountSlider = slider(BonusInfo.MINAMOUNT, BonusInfo.MAXAMOUNT, BonusInfo.MINAMOUNT);
		randomAmountSlider = slider(BonusInfo.MINRANDOM, BonusInfo.MAXRANDOM, BonusInfo.MINRANDOM);
		chanceSlider = slider(BonusInfo.MINCHANCE, BonusInfo.MAXCHANCE, BonusInfo.DEFAULTCHANCE);

		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		timePanel.add(new JLabel("Appear after"));
		timePanel.add(appearSlider);
		timePanel.add(new JLabel("Random time"));
		timePanel.add(randomTimeSlider);

		JPanel bonusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bonusPanel.add(bonusScrollPane);
		bonusPanel.add(addBonusButton);
		bonusPanel.add(removeBonusButton);

		JPanel selectedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selectedPanel.add(bonusTypeBox);
		selectedPanel.add(new JLabel("Amount"));
		selectedPanel.add(amountSlider);
		selectedPanel.add(new JLabel("Random amount"));
		selectedPanel.add(randomAmountSlider);
		selectedPanel.add(new JLabel("Chance"));
		selectedPanel.add(chanceSlider);

		Container cp = getContentPane();
		cp.setLayout(new BoxLayout(cp, BoxLayout.PAGE_AXIS));
		cp.add(timePanel);
		cp.add(bonusPanel);
		cp.add(selectedPanel);

		// Runs the same refresh that model notifications trigger, so the window starts in the
		// state update keeps it in.
		update(info, null);

		pack();
		setVisible(true);
	}

	/**
	 * Builds a slider wired to stateChanged; a major tick spacing of max - min puts labels at the
	 * two ends only, e.g. a range of 0 to 100 is labelled just 0 and 100.
	 */
	private JSlider slider(int min, int max, int value) {
		JSlider slider = new JSlider(min, max, value);
		slider.setPaintLabels(true);
		slider.setMajorTickSpacing(max - min);
		slider.addChangeListener(this);
		return slider;
	}

	@Override
	public void update(Observable o, Object arg) {
		appearSlider.setValue(info.getAppearAfter());
		randomTimeSlider.setValue(info.getRandomTime());
		// setListData replaces the list's data and drops its selection, so the index is saved
		// first and set again afterwards; after a removal that position may hold a different
		// entry.
		int selected = bonusList.getSelectedIndex();
		bonusList.setListData(info.getBonuses().toArray());
		bonusList.setSelectedIndex(selected);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The new entry reaches the list through update when the info notifies, not through this
		// method.
		if (e.getSource().equals(addBonusButton)) {
			info.addBonusInfo(new BonusInfo());
		}
		if (e.getSource().equals(removeBonusButton) && !bonusList.isSelectionEmpty()) {
			info.removeBonusInfo((BonusInfo) bonusList.getSelectedValue());
		}
		if (e.getSource().equals(bonusTypeBox) && !bonusList.isSelectionEmpty()) {
			BonusInfo bonus = (BonusInfo) bonusList.getSelectedValue();
			// The type box also fires when valueChanged loads a selected entry; this comparison
			// keeps that load from setting the same type again and repainting.
			if (bonus.getBonusType() != bonusTypeBox.getSelectedItem()) {
				bonus.setBonusType((BonusType) bonusTypeBox.getSelectedItem());
				// The entry is changed in place, so the list is repainted to redraw its text.
				bonusList.repaint();
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource().equals(appearSlider)) {
			info.setAppearAfter(appearSlider.getValue());
		}
		if (e.getSource().equals(randomTimeSlider)) {
			info.setRandomTime(randomTimeSlider.getValue());
		}
		// The bonus sliders apply only with a selection; a time slider event also reaches this
		// block, where no source check matches and only the repaint runs.
		if (!bonusList.isSelectionEmpty()) {
			BonusInfo bonus = (BonusInfo) bonusList.getSelectedValue();
			if (e.getSource().equals(amountSlider)) {
				bonus.setBonusAmount(amountSlider.getValue());
			}
			if (e.getSource().equals(randomAmountSlider)) {
				bonus.setRandom(randomAmountSlider.getValue());
			}
			if (e.getSource().equals(chanceSlider)) {
				bonus.setChanceOfAppearance(chanceSlider.getValue());
			}
			bonusList.repaint();
		}
	}

	/**
	 * Shows the values of the selected bonus
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Loading the entry fires the controls' listeners, which write the same values back into
		// this entry, since each writes only its own source control's value.
		if (!bonusList.isSelectionEmpty()) {
			BonusInfo bonus = (BonusInfo) bonusList.getSelectedValue();
			bonusTypeBox.setSelectedItem(bonus.getBonusType());
			amountSlider.setValue(bonus.getBonusAmount());
			randomAmountSlider.setValue(bonus.getRandom());
			chanceSlider.setValue(bonus.getChanceOfAppearance());
		}
	}

	/**
	 * A closed window no longer follows what it shows
	 */
	@Override
	public void dispose() {
		info.deleteObserver(this);
		super.dispose();
	}
}
