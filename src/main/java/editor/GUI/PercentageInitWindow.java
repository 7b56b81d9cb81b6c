/*
 * Edits a PercentageInitInfo in a window: a slider sets the percentage that triggers it, and a
 * list shows its BonusInitInfo entries, which two buttons add or remove and a double-click opens
 * in a BonusInitWindow. Handlers write only to the info object; update, run as its observer,
 * copies the percentage into the slider and the read-only field and rebuilds the list. The window
 * registers as an observer when it is built and unregisters in dispose.
 */
package editor.GUI;

import editor.levelInformation.BonusInitInfo;
import editor.levelInformation.PercentageInitInfo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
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

public class PercentageInitWindow extends JFrame implements Observer, WindowListener, MouseListener, ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;
	
	private JSlider percentageSlider;
	private JLabel percentageLabel;
	private JPanel bonusPanel;
	private JPanel percentPanel;
	
	private JScrollPane bonusInitScrollPane;
	private JList bonusInitList;
	
	private JTextField percentField;
	
	private JButton addBonusInfoButton;
	private JButton removeBonusInfoButton;

	/**
	 * The model this window edits; every handler writes to it and update reads it back, so it must
	 * not be null.
	 */
	PercentageInitInfo info;
	
	public static void main(String[] args) {
		new PercentageInitWindow("BonusHappening", new PercentageInitInfo());
	}
	
	public PercentageInitWindow(String name, PercentageInitInfo info) {
		super(name);
		this.info = info;
		info.addObserver(this);
		// With DISPOSE_ON_CLOSE, closing the window calls the dispose override below, which also
		// unregisters the observer.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		percentPanel = new JPanel();
		bonusPanel = new JPanel();

		// Seeded with the current entries; later changes replace the data through setListData in
		// update.
		bonusInitList = new JList(info.getBonusInits().toArray());
		bonusInitList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		bonusInitScrollPane = new JScrollPane(bonusInitList);
		bonusInitScrollPane.setPreferredSize(new Dimension(600, 150));
		bonusInitList.addMouseListener(this);
		
		addBonusInfoButton = new JButton("AddBonusInfo");
		addBonusInfoButton.addActionListener(this);
		
		removeBonusInfoButton = new JButton("removeBonusInfo");
		removeBonusInfoButton.addActionListener(this);
		
		// Bounded by the info's own limits and started at its current percentage.
		percentageSlider = new JSlider(PercentageInitInfo.MINIMUMPERCENTS, PercentageInitInfo.MAXIMUMPERCENTS, info.getInitialisePercentage());
		percentageLabel = new JLabel("Percentage to trigger");

		percentField = new JTextField(3);
		// Only mirrors the slider; its text is set in update.
		percentField.setEditable(false);

		// Added after the slider is built with its starting value, so construction does not write
		// back into the info.
		percentageSlider.addChangeListener(this);
		
		Container cp = getContentPane();
		
		percentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		percentPanel.add(percentageLabel);
		percentPanel.add(percentageSlider);
		percentPanel.add(percentField);
		
		bonusPanel.add(bonusInitScrollPane);
		
		cp.setLayout(new BoxLayout(cp, BoxLayout.PAGE_AXIS));
		cp.add(percentPanel);
		cp.add(bonusPanel);
		cp.add(addBonusInfoButton);
		cp.add(removeBonusInfoButton);
		
		// Fills the percentage field, which is empty until now, before pack sizes the window.
		update(info, null);

		pack();
		setVisible(true);
	}
	
	@Override
	public void windowActivated(WindowEvent e) {	
	}

	@Override
	public void windowClosed(WindowEvent e) {
		this.dispose();
		this.setVisible(false);
		
	}

	@Override
	public void windowClosing(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {	
	}

	@Override
	public void windowDeiconified(WindowEvent e) {	
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {	
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new entry is a default BonusInitInfo, which already holds one default BonusInfo.
		if (e.getSource().equals(addBonusInfoButton)) {
			info.addBonusInitInfo(new BonusInitInfo());
		}
		if (e.getSource().equals(removeBonusInfoButton)) {
			// With nothing selected the button does nothing.
			if (!bonusInitList.isSelectionEmpty()) {
				info.removeBonusInitInfo((BonusInitInfo)bonusInitList.getSelectedValue());
			}
		}
		
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// A JSlider fires change events throughout a drag, so each step of the drag writes a value
		// into the info.
		if (e.getSource().equals(percentageSlider)) {
			info.setInitPercents(percentageSlider.getValue());
		}
		
	}

	@Override
	public void update(Observable o, Object arg) {
		// When the info holds the value the slider already shows, setValue fires no new change
		// event, so the write in stateChanged does not loop.
		percentageSlider.setValue(info.getInitialisePercentage());
		// Replacing the list data clears the selection, so after an add or remove nothing is
		// selected.
		bonusInitList.setListData(info.getBonusInits().toArray());
		percentField.setText(info.getInitialisePercentage()+ "");
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Each double-click opens a new editor, even for an entry whose editor is already open.
		if (e.getSource().equals(bonusInitList)) {
			if (e.getClickCount() >= 2) {
				if (!bonusInitList.isSelectionEmpty()) {
					new BonusInitWindow("BonusWindow", (BonusInitInfo)bonusInitList.getSelectedValue());
				}
			}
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
		// Unregistering before the frame is released keeps the info from calling update on this
		// closed window.
		info.deleteObserver(this);
		super.dispose();
	}
}
