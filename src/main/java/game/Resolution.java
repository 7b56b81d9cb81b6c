/*
 * Lists the fullscreen and windowed display modes the hardware offers, tracks which of each is
 * selected, and switches the Slick container between them while recording the choice in
 * Configuration. init must run first: it stores the container and game and fills both mode lists
 * and both indices, and every other call depends on them. Drawing works from a 1024x768 base. The
 * scale and displacement methods turn the container size into one uniform fit factor and, in
 * fullscreen, into the offset that centres the drawn area.
 */
package game;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.ScalableGame;
import org.newdawn.slick.SlickException;

import vector.Vector2d;

public class Resolution {
    private static final Logger log = Logger.getLogger(Resolution.class);
    private static ArrayList<ModeRepresentation> fsModes =new ArrayList<ModeRepresentation>();
    private static ArrayList<ModeRepresentation> windowedModes = new ArrayList<ModeRepresentation>();
    private static AppGameContainer container = null;
    private static ScalableGame game = null;

    /**
     * Indices of the selected mode in fsModes and windowedModes; the setNext methods advance them
     * and wrap back to 0.
     */
    private static int fsMode = 0;
    private static int noFsMode = 0;
    /**
     * Base size the game is drawn for. The fit scale and the 4:3 filter for windowed modes are
     * both derived from it.
     */
    static int xBaseResolution = 1024;
    static int yBaseResolution = 768;
    
    
    public static void init(AppGameContainer _container, ScalableGame _game){
        container = _container;
        game = _game;
        fsModes=getFSModes();
        windowedModes=getNOFSModes();
        // getFSModes always puts the desktop mode at index 0, and an equal wrapper is built here,
        // so fsMode starts at 0.
        fsMode = fsModes.indexOf(findDefaultMode());
        // If no mode passes the windowed filter, the default is null and indexOf gives -1.
        noFsMode = windowedModes.indexOf(findDefaulModeNOFS());
    }
    
    /**
     * Both scales come from the same fit factor, so they match apart from the int truncation of
     * the target size.
     */
    public static double getHeightScale(){
        return getTargetHeight() / (double) yBaseResolution;
    }

    public static double getWidthScale(){
        return  getTargetWidth()/ (double) xBaseResolution;
    }

    /**
     * The size at which the game is drawn in the container: scaled to fit, its aspect kept
     */
    private static int getTargetWidth(){
        return (int) (xBaseResolution * getFitScale());
    }

    private static int getTargetHeight(){
        return (int) (yBaseResolution * getFitScale());
    }

    /**
     * Takes the smaller of the two axis ratios so the whole game fits with its aspect kept.
     * Example: a 1920x1080 container gives min(1.875, 1.40625) = 1.40625, so the game is drawn at
     * 1440x1080.
     */
    private static double getFitScale(){
        return Math.min(container.getWidth() / (double) xBaseResolution, container.getHeight() / (double) yBaseResolution);
    }

    /**
     * In fullscreen this reports the screen size from the container, not the container's own size.
     */
    public static int getHeight(){
        if (container.isFullscreen())
            return container.getScreenHeight();
        return container.getHeight();
    }
    
    public static int getWidth(){
        if (container.isFullscreen())
            return container.getScreenWidth();
        return container.getWidth();
    }
    
    public static void setFullscreen(){
        try {
            log.debug("Going fullscreen");
            // Fullscreen always uses the current screen size. Configuration is written only if
            // setDisplayMode returns, because an exception skips the rest of the try block.
            container.setDisplayMode(container.getScreenWidth(), container.getScreenHeight(), true);
            Configuration.FILL_SCREEN=true;
            Configuration.RESOLUTION_X=container.getScreenWidth();
            Configuration.RESOLUTION_Y=container.getScreenHeight();
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }
    
    public static void setWindowed(){
        try {
            log.debug("Going windowed");
            log.debug("windowedmodes: "+windowedModes);
            log.debug("Screen Width: "+container.getScreenWidth()+ "Screen  Height:"+container.getScreenHeight());
            log.debug("Width: "+container.getWidth()+ "  Height:"+container.getHeight());
            // Switches back to the selected windowed mode, so noFsMode must be a valid index into
            // windowedModes at this point.
            DisplayMode current = windowedModes.get(noFsMode).mode;
            
            container.setDisplayMode(current.getWidth(), current.getHeight(), false);
            Configuration.FILL_SCREEN=false;
            log.debug("Screen Width: "+container.getScreenWidth()+ "Screen  Height:"+container.getScreenHeight());
            log.debug("Width: "+container.getWidth()+ "  Height:"+container.getHeight());
        } catch (SlickException e) {
            e.printStackTrace();
        }  
    }

    public static void recalculate() {
        try {
   
            // Asks the ScalableGame to recompute its scale after a mode change; failures are only
            // printed.
            game.recalculateScale();
        } catch (SlickException e) {
            e.printStackTrace();
        }  
    }

    public static boolean isFullscreen() {
        return container.isFullscreen();
    }

    
    
    /**
     * Looks ahead without changing fsMode. The modulo wraps from the last entry back to the
     * desktop mode at index 0.
     */
    public static ModeRepresentation getNextFSMode(){
        log.info("noFsMode"+noFsMode+" windowedModes.size()"+fsModes.size());
        return fsModes.get((fsMode+1)%fsModes.size() );
    }
    
    public static ModeRepresentation getNextNOFSMode() {
        log.info("noFsMode"+noFsMode+" windowedModes.size()"+windowedModes.size());
        return windowedModes.get((noFsMode+1)%windowedModes.size() );
    }
    
    /**
     * In fullscreen the drawn area is centred, so each offset is half the spare space. Example: a
     * 1920x1080 container with a 1440x1080 target gives (240, 0). Windowed mode gets no offset.
     */
    public static Vector2d getDisplacement(){
        if (isFullscreen()){
            return new Vector2d((Math.abs(container.getWidth() - getTargetWidth()))/2.0 ,  (Math.abs(container.getHeight() - getTargetHeight()))/2.0);
        }
        return new Vector2d(0,0);
    }
    
    /**
     * The index advances before the switch is tried, and Configuration is written after the try
     * block, so both happen even when setDisplayMode throws.
     */
    public static void setNextFSMode() {
        ModeRepresentation mode=getNextFSMode();
        log.info("Setting Mode: " + mode);
        fsMode = (fsMode+1)%fsModes.size();
        try {
            container.setDisplayMode(mode.getMode().getWidth(), mode.getMode().getHeight(), true);
        } catch (SlickException e) {
            e.printStackTrace();
        }
        Configuration.FILL_SCREEN=true;
        Configuration.RESOLUTION_X=mode.getMode().getWidth();
        Configuration.RESOLUTION_Y=mode.getMode().getHeight();
    }
    
    public static void setNextWindowedMode() {
        ModeRepresentation mode=getNextNOFSMode();
        log.info("Setting Mode: " + mode);
        noFsMode = (noFsMode+1)%windowedModes.size();
        try {
            container.setDisplayMode(mode.getMode().getWidth(), mode.getMode().getHeight(), false);
        } catch (SlickException e) {
            e.printStackTrace();
        }
        Configuration.FILL_SCREEN=false;
        Configuration.RESOLUTION_X=mode.getMode().getWidth();
        Configuration.RESOLUTION_Y=mode.getMode().getHeight();
    }
    
    /**
     * Builds the fullscreen list. It keeps one entry per width and height, so depth and frequency
     * are ignored and the first mode seen for a size wins. The list is sorted largest area first,
     * and the desktop mode is forced to the front.
     */
    public static ArrayList<ModeRepresentation> getFSModes(){
        DisplayMode[] modes = null;
        try {
            modes = Display.getAvailableDisplayModes();
        } catch (LWJGLException e) {
            e.printStackTrace();
        }
        ArrayList<DisplayMode> displayModes = new ArrayList<DisplayMode>();
        boolean found =false;
        // Seeding the list with the desktop mode makes any scanned mode of the same size count as
        // a repeat, so the desktop entry is the one kept for that size.
        displayModes.add(Display.getDesktopDisplayMode());
        for (int m=0;m<modes.length;m++) {
            for (DisplayMode i: displayModes) {
                if (i.getHeight()==modes[m].getHeight() && i.getWidth()==modes[m].getWidth()) {
                    found=true;
                    break;
                }
            }
            if (!found) {
                displayModes.add(modes[m]);
            }
            // found is reset for each candidate, so one repeat does not block the sizes that
            // follow.
            found =false;
        }
        ArrayList<ModeRepresentation> representations = new ArrayList<ModeRepresentation>();
        for (DisplayMode i: displayModes) {
            representations.add(new ModeRepresentation(i));
        }
        // The desktop entry is taken out before sorting and put back at index 0, so sorting by
        // area cannot move it and init finds it at index 0.
        representations.remove(new ModeRepresentation(Display.getDesktopDisplayMode()));
        Collections.sort(representations);
        representations.add(0, new ModeRepresentation(Display.getDesktopDisplayMode()));
        return representations;

    }
    
    public static ModeRepresentation findDefaultMode() {
        return new ModeRepresentation(Display.getDesktopDisplayMode());
    }

    
    /**
     * Starts from the first entry and replaces it with any later mode that is wider, or else
     * taller, and whose integer width/height ratio matches the base. Integer division makes both
     * ratios 1 for 4:3 sizes, for example 1280/960 = 1 and 1024/768 = 1. getNOFSModes returns only
     * exact 4:3 modes sorted largest first, so the first entry is already the widest and tallest
     * and is the one returned. An empty list returns null.
     */
    public static ModeRepresentation findDefaulModeNOFS() {
        ModeRepresentation fstest=null;
        for (ModeRepresentation i:getNOFSModes()) {
            if (fstest==null) {
                fstest=i;
                continue;
            }
            int testheight =i.getMode().getHeight();
            int testwidth=i.getMode().getWidth();
            int fstestheight =fstest.getMode().getHeight();
            int fstestwidth=fstest.getMode().getWidth();
            int ratio = i.getMode().getWidth()/i.getMode().getHeight();
            int baseRatio = xBaseResolution/yBaseResolution;
            if (testwidth > fstestwidth && ratio==baseRatio ) {
                fstest=i;
                continue;
            }
            if (testheight > fstestheight && ratio==baseRatio) {
                fstest=i;
            }
        }
        return fstest;
    }
    
    
    
    /**
     * Keeps modes no larger than the desktop in either dimension whose width/height equals
     * 1024/768 exactly as doubles. It drops repeats of a size already kept and sorts the rest
     * largest area first. Example: 800x600 passes at 1.333..., while 1280x1024 fails at 1.25.
     */
    public static ArrayList<ModeRepresentation> getNOFSModes(){
        DisplayMode[] modes = null;
        try {
            modes = Display.getAvailableDisplayModes();
        } catch (LWJGLException e) {
            e.printStackTrace();
        }
        ArrayList<DisplayMode> displayModes = new ArrayList<DisplayMode>();
        boolean found =false;
        for (int m=0;m<modes.length;m++) {
            if (modes[m].getHeight()<=Display.getDesktopDisplayMode().getHeight() && modes[m].getWidth()<=Display.getDesktopDisplayMode().getWidth() && ((double) modes[m].getWidth()/ (double) modes[m].getHeight())==((double) xBaseResolution/ (double) yBaseResolution)){
            for (DisplayMode i: displayModes) {
                if (i.getHeight()==modes[m].getHeight() && i.getWidth()==modes[m].getWidth()) {
                    found=true;
                    break;
                }
            }
            if (!found && modes[m].getHeight()<=Display.getDesktopDisplayMode().getHeight()) {
                displayModes.add(modes[m]);
            }
            found =false;
            }
        }
        ArrayList<ModeRepresentation> representations = new ArrayList<ModeRepresentation>();
        for (DisplayMode i: displayModes) {
                representations.add(new ModeRepresentation(i));
        }
        Collections.sort(representations);
        return representations;
    }
}
