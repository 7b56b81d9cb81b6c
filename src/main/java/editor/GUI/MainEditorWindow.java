package editor.GUI;

import editor.levelInformation.LevelInfo;
import editor.levelInformation.Levels;

import game.LevelAccess;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Main window.
 * From here we can load levels, save levels, create levels etc
 */

public class MainEditorWindow extends JFrame implements Observer, MouseListener, WindowListener, ActionListener {

	private static final long serialVersionUID = 1L;

	//list of levels
	private Levels levels;
	
	//Buttons the user can click
	private JButton addLevel;
	private JButton removeLevel;
	
	private JButton moveLevelUp;
	private JButton moveLevelDown;
	
	private JButton openLevelFile;
	private JButton saveLevelFile;
	private JButton saveJSONFile;
	private JButton openLevelFileJSON;
	
	
	
	//The scrollPanel shown, in here we see every level that is made
	private JScrollPane levelsScrollPane;
	//The list, which will be in the scrollPanel.
	private JList levelList;
	
	/**
	 * Panel to group the buttons.
	 */
	private JPanel topButtons;
	private JPanel buttons;
	private JPanel list;

	
	
	public static void main(String[] args) {
		// Closing this main window ends the program; it is set after the constructor has already
		// shown the window.
		new MainEditorWindow("Artifact level editor", new Levels()).setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public MainEditorWindow(String name, Levels levels){
		super(name);
		//Initiate levels
		this.levels = levels;
		// The list is redrawn from update() whenever this Levels object notifies.
		levels.addObserver(this);
		//Initiate the panels
		buttons = new JPanel();
		list = new JPanel();
		topButtons = new JPanel();
		//initiating the buttons
		openLevelFile = new JButton("openLevelFile");
		saveLevelFile = new JButton("saveLevelFile");
		saveJSONFile = new JButton("saveJSONFile");
		openLevelFileJSON = new JButton("openLevelFileJSON");
		
		addLevel = new JButton("addLevel");
		removeLevel = new JButton("removeLevel");
		moveLevelUp = new JButton("moveLevelUp");
		moveLevelDown = new JButton("moveLevelDown");
		
		//we add a listener, such that an user can click these buttons
		openLevelFile.addActionListener(this);
		saveLevelFile.addActionListener(this);
		saveJSONFile.addActionListener(this);
		openLevelFileJSON.addActionListener(this);
		
		addLevel.addActionListener(this);
		removeLevel.addActionListener(this);
		moveLevelUp.addActionListener(this);
		moveLevelDown.addActionListener(this);
		//Create a list to show the levels
		levelList = new JList(levels.getLevels().toArray());
		//we set the selection mode. We can only select 1 item at the time.
		levelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		//We add a listener for the user to click items in the list and see what is stored there
		levelList.addMouseListener(this);
		levelsScrollPane = new JScrollPane(levelList);
		
		topButtons.add(openLevelFile);
		topButtons.add(saveLevelFile);
		topButtons.add(saveJSONFile);
		topButtons.add(openLevelFileJSON);
		
		buttons.add(addLevel);
		buttons.add(removeLevel);
		buttons.add(moveLevelDown);
		buttons.add(moveLevelUp);
		
		// Caps the height so BoxLayout does not stretch the button rows to fill the window.
		topButtons.setMaximumSize(new Dimension(800, 150));
		buttons.setMaximumSize(new Dimension(800, 150));
		
		
		list.setLayout(new BoxLayout(list, BoxLayout.PAGE_AXIS));
		list.add(levelsScrollPane);
		
		Container cp = getContentPane();
		// With BoxLayout the order of the add calls sets the top-to-bottom order; the BorderLayout
		// constraints play no part.
		cp.setLayout(new BoxLayout(cp, BoxLayout.PAGE_AXIS));
		cp.add(topButtons, BorderLayout.NORTH);
		cp.add(buttons, BorderLayout.CENTER);
		cp.add(list, BorderLayout.SOUTH);
		
		// Fill the list before pack() so the window is sized for its content.
		update(levels, null);
		
		pack();
		setVisible(true);
	}

	/**
	 * method to update if levels change
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
		// The list is always rebuilt from whatever Levels object is current, so it also works
		// after a load replaced it. An Integer argument is taken as the index to select.
		levelList.setListData(levels.getLevels().toArray());
		if (arg1 instanceof Integer) {
			levelList.setSelectedIndex((Integer) arg1);
		}
		
	}

	@Override
	public void windowActivated(WindowEvent arg0) {
	}

	/**
	 * Disposes and hides this window once it is closed.
	 */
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
		// The sources are distinct buttons, so at most one of these branches runs per event.
		if (e.getSource().equals(openLevelFile)) {
			try {
				// Loading replaces the Levels object, so this window must register on the new one.
				// On failure the previous levels stay in place.
				levels = Levels.getLevelsFromFile(LevelAccess.LEVELSFILEPATH);
				levels.addObserver(this);
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
			
			// The new object has not notified anyone yet, so the list is refreshed by hand; after
			// a failed load this just redraws the old levels.
			update(levels, null);
		}
		if (e.getSource().equals(openLevelFileJSON)) {
			try {
				levels = Levels.getLevelsFromJSONFile(LevelAccess.LEVELSFILEPATHJSON);
				levels.addObserver(this);
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
			update(levels, null);
		}
		if (e.getSource().equals(saveLevelFile)) {
			try {
				levels.saveLevelsToFile(LevelAccess.LEVELSFILEPATH);
			} catch (IOException e1) {
				e1.printStackTrace();
				// Save failures are shown to the user, while load failures are only printed.
				JOptionPane.showMessageDialog(this, "Saving failed: " + e1.getMessage());
			}
		}
		if (e.getSource().equals(saveJSONFile)) {
			try {
				levels.saveLevelsToJSONFile(LevelAccess.LEVELSFILEPATHJSON);
			} catch (IOException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(this, "Saving failed: " + e1.getMessage());
			}
		}
		if (e.getSource().equals(addLevel)) {
			// The list refreshes through the notification from Levels, not here.
			levels.addLevelInfo(new LevelInfo());
		}
		if (e.getSource().equals(removeLevel)) {
			// Without a selection there is nothing to act on, so the click does nothing.
			if (!levelList.isSelectionEmpty()) {
				levels.removeLevelInfo((LevelInfo)levelList.getSelectedValue());
			}
		}
		if (e.getSource().equals(moveLevelDown)) {
			if (!levelList.isSelectionEmpty()) {
				levels.moveLevelDown((LevelInfo)levelList.getSelectedValue());
			}
		}
		if (e.getSource().equals(moveLevelUp)) {
			if (!levelList.isSelectionEmpty()) {
				levels.moveLevelUp((LevelInfo)levelList.getSelectedValue());
			}
		}
	}

	/**
	 * if an user clicks 2 times on the list, we want to see the Level that is stored, so we open it here.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource().equals(levelList)) {
			// Only a double click opens a level; single clicks just select.
			if (e.getClickCount() >= 2) {
				if (!levelList.isSelectionEmpty()) {
					// The title is 1-based: index 0 gives "Level1".
					new LevelWindow("Level" + (levelList.getSelectedIndex()+ 1), levels, (LevelInfo)levelList.getSelectedValue());
				}
			}
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}

}
