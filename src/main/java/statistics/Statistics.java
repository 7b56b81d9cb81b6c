/*
 * Collects statistics rows in memory and appends them to two CSV files: one for collision events
 * and one for samples taken on a timer. Both buffers and row counters are static, so all callers
 * share them. Every public method does nothing while the static flag on is false, its default.
 * load and timeLoad set the next row number from the last line of an existing file. The add
 * methods build rows and advance the counters. The save methods append the buffer, adding header
 * lines first when the file is new, and then empty the buffer.
 */
package statistics;

import gameObjects.BallCon;
import gameObjects.Laser;
import gameObjects.Player;
import gameObjects.balls.Ball;
import gameObjects.gameUI.GameInputController;

import alviTor.Level;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

import timer.Timer;

/**
 * Collects and writes statistics to a .csv file
 *
 */
public class Statistics {
    /** The logger */
    private static final Logger log = Logger.getLogger(Statistics.class);
    
    /**
     * Collision rows waiting to be written by saveGameStats; lineNumber is the number that starts
     * the next row.
     */
    static String stats = "";
    /**
     * Relative path, so java.io.File resolves it against the process working directory.
     */
    static File outPut  = new File("collisionlog.csv");
    static int lineNumber = 0;
    
    /**
     * Time-sample counterparts of stats, outPut and lineNumber, used by addTimeString, timeLoad
     * and saveTimeGameStats.
     */
    static String timeStats = "";
    static File timeOutPut = new File("timelog.csv");
    static int timeLineNumber = 0;
    /**
     * Gates addTimeString: a time row is added only when isOver() is true, and the timer is reset
     * right after.
     */
    static Timer logTime = new Timer(2);
    
    /**
     * Master switch; this class never sets it, so it must be set to true elsewhere before any
     * statistics are kept or written.
     */
    static boolean on = false;
    
    /** Returns the header lines of the collision statistics file */
    private static String init() {
        // The first header line tags each column as numeric or categorical and the second names
        // the columns; both end in a newline so the buffered rows start on a fresh line.
        String labels = "NUM;CAT;NUM;NUM;NUM;CAT;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM\n";
        labels += "No;LevelType;LevelNumber;HorizontalLaser;ContainerSize[pixels];BallType;BallSpeed[pixels/sec];";
        labels += "BallGravity[pixels/sec^2];Points;Lives;LaserPower[%];TimeSlows;SuperLasers;PercentsCovered[%];";
        labels += "TimeElapsed[seconds];totalMouseMovement[pixels];mouseMovement[pixels];BallNumber;ContainerNumber;KineticEnergyPrBall\n";
        return labels;
    }
    
    /** Returns the header lines of the time statistics file */
    private static String timeInit(){
        // Same two-line header layout as init, but with the time file's column set.
        String labels = "NUM;CAT;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM;NUM\n";
        labels += "No;LevelType;LevelNumber;PercentsCovered[%];TimeElapsed[seconds];Points;Lives;LaserPower[%];TimeSlows;SuperLasers;";
        labels += "UsedSuperLasers;UsedTimeSlows;lostLaserPower;takenSuperLaserBonus;takenTimeSlowBonus;takenPowerBonus;takenLifeBonus;";
        labels += "totalMouseMovement[pixels];mouseMovement[pixels];numberOfBalls;containerNumber;KinetikEnergyPrBall\n";
        return labels;
    }
    
    /** Continues the line numbering from the last line of the collision .csv file */
    public static void load() {
        // When the file exists, the numbering continues after its last row; when it does not,
        // numbering restarts at zero and the buffer is cleared.
        if(on) {
            if(outPut.exists()){
                log.debug("**************LOADING LOG DATA TO FILE**************");
                try {
                    String savedStats = null;
                    String line = null;
                    // Reads the whole file but keeps only the last line, because only the last row
                    // number matters.
                    BufferedReader read = new BufferedReader(new FileReader(outPut));
                    while((line=read.readLine())!=null){
                        savedStats = line;
                    }
                    
                    int semicolon = 0;
                    
                    log.debug("Last line: "+savedStats);
                    
                    // Finds the first semicolon; if there is none, semicolon stays 0 and the
                    // substring below is empty.
                    for(int i=0;i<savedStats.length();i++){
                        if(savedStats.charAt(i) ==';'){
                            semicolon = i;
                            break;
                        } 
                    }
                    
                    try{
                        // Example: a last line starting "41;" gives semicolon 2, parses "41" and
                        // sets lineNumber to 42. A file holding only the header ends in a line
                        // starting "No;", which fails to parse and sets lineNumber to 0.
                        lineNumber = Integer.parseInt(savedStats.substring(0, semicolon))+1;
                    }catch(NumberFormatException e){
                        lineNumber = 0;
                    }
                    
                    log.debug("LineNumber: "+lineNumber);
                    read.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                stats = "";
                lineNumber = 0;
            }
        }
    }
    
    /** Continues the line numbering from the last line of the time .csv file */
    public static void timeLoad(){
        // Mirrors load for the time file and sets timeLineNumber the same way.
        if(on) {
            if(timeOutPut.exists()){
                log.debug("**************LOADING LOG DATA TO FILE**************");
                try {
                    String savedStats = null;
                    String line = null;
                    BufferedReader read = new BufferedReader(new FileReader(timeOutPut));
                    while((line=read.readLine())!=null){
                        savedStats = line;
                    }
                    
                    int semicolon = 0;
                    
                    log.debug("Last line: "+savedStats);
                    
                    for(int i=0;i<savedStats.length();i++){
                        if(savedStats.charAt(i) ==';'){
                            semicolon = i;
                            break;
                        } 
                    }
                    
                    try{
                        timeLineNumber = Integer.parseInt(savedStats.substring(0, semicolon))+1;
                    }catch(NumberFormatException e){
                        timeLineNumber = 0;
                    }
                    
                    log.debug("LineNumber: "+timeLineNumber);
                    read.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                timeStats = "";
                timeLineNumber = 0;
            }
        }
    }
    
    /** Adds a line of time statistics each time the log timer runs out */
    public static void addTimeString(Level _level, Player player, GameInputController gameInput){
        if(on) {
            if(logTime.isOver()){
                // Row layout: number, level text, coverage, elapsed time, player statistics, mouse
                // movement, ball and container counts, kinetic energy. The level and player
                // strings are added without a separator, so the columns line up with the header
                // only if those strings supply their own leading semicolons.
                String lastStats = ""+timeLineNumber;
                
                lastStats+=_level.toString();
                // The covered percentage is cut to an int, so 57.9 is written as 57.
                lastStats+=";"+(int)_level.percentsCovered();
                lastStats+=";"+_level.getTimeElapsed();
                
                lastStats+=player.statistics();
                
                lastStats+=";"+gameInput.getTotalMouseMovement();
                lastStats+=";"+gameInput.getMouseMovement();
                
                lastStats+=";"+_level.getAllBalls().size();
                lastStats+=";"+_level.getContList().size();
                lastStats+=";"+_level.getKineticEnergyPrBall();
                
                lastStats+="\n";
                log.debug(lastStats);
                // Only buffered here; nothing reaches the file until saveTimeGameStats runs.
                timeStats += lastStats;
                
                // Resetting the timer after each row means at most one row is added per timer
                // period, however often this is called.
                timeLineNumber++;
                logTime.reset();
                log.debug("TIMESTRING ADDED");
            }
        }
    }
    
    /**
     * Add the values to store for one collission
     * @param _level the level currently played
     * @param _laser the laser currently in play
     * @param _ball the ball that hits the laser
     * @param _player the player currently playing the game
     * @param gameInput the mouse movement
     */
    public static void addString(Level _level, Laser _laser, Ball _ball, Player _player, GameInputController gameInput){
        if(on) {
            
            // One row per call. The level, laser, ball and player texts are added straight after
            // the row number, each supplying its own separators.
            String lastStats = ""+lineNumber;
            
            lastStats+=_level.toString();
            lastStats+=_laser.toString();
            lastStats+=_ball.toString();
            lastStats+=_player.toString();
            
            lastStats+=";"+(int)_level.percentsCovered();
            lastStats+=";"+_level.getTimeElapsed();
            
            lastStats+=";"+gameInput.getTotalMouseMovement();
            lastStats+=";"+gameInput.getMouseMovement();
            
            lastStats+=";"+_level.getAllBalls().size();
            lastStats+=";"+_level.getContList().size();
            lastStats+=";"+_level.getKineticEnergyPrBall();
            
            lastStats+="\n";
            log.debug(lastStats);
            stats += lastStats;
            lineNumber++;
        }
    }
    
    /**
     * Add the values to store for one collission
     * @param _level the level currently played
     * @param _touchedContainer whether _ball touched a container
     * @param _balls the balls in the _level
     * @param _ball the ball that hits the laser
     * @param _player the player currently playing the game
     * @param gameInput the mouse movement
     */
    public static void addString(Level _level, boolean _touchedContainer, BallCon _balls, Ball _ball, Player _player, GameInputController gameInput){
        if(on) {
            
            // Unlike the laser overload, this row has a boolean contact flag and the collider's
            // size where the laser text would be. It is written under the same init header.
            String lastStats = ""+lineNumber;
            
            lastStats+=_level.toString();
            
            lastStats+=";"+_touchedContainer;
            
            // Counts what collider() returns on the ball container at the moment of the collision.
            lastStats+=";"+_balls.collider().size();
            
            lastStats+=_ball.toString();
            
            lastStats+=_player.toString();
            
            lastStats+=";"+(int)_level.percentsCovered();
            lastStats+=";"+_level.getTimeElapsed();
            
            lastStats+=";"+gameInput.getTotalMouseMovement();
            lastStats+=";"+gameInput.getMouseMovement();
            
            lastStats+=";"+_level.getAllBalls().size();
            lastStats+=";"+_level.getContList().size();
            lastStats+=";"+_level.getKineticEnergyPrBall();
            
            lastStats+="\n";
            log.debug(lastStats);
            stats += lastStats;
            lineNumber++;
        }
    }
    
    /**
     * Save the string stored to a .csv file
     */
    public static void saveTimeGameStats() {
        if(on) {
            log.debug("***********WRITING GAME STATS*******");
            
            // When the file exists, the FileWriter opens with append set to true so earlier rows
            // stay. Otherwise a new file is written with the header first, so headers appear only
            // once, at the top.
            if(timeOutPut.exists()){
                try {
                    BufferedWriter write = new BufferedWriter(new FileWriter(timeOutPut,true));
                    write.write(timeStats);
                    write.close();
                    log.debug("gamestats added to end.");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    BufferedWriter write = new BufferedWriter(new FileWriter(timeOutPut));
                    write.write(timeInit()+timeStats);
                    write.close();
                    log.debug("gamestats added to end with init.");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Clears the buffer even when the write threw, because those exceptions are only
            // printed; rows from a failed write are dropped.
            resetTimeStats();
        }
    }
    
    /**
     * Save the string stored to a .csv file
     */
    public static void saveGameStats() {
        if(on) {
            // Same append-or-create rule as saveTimeGameStats, using the collision header from
            // init.
            if(outPut.exists()){
                try {
                    BufferedWriter write = new BufferedWriter(new FileWriter(outPut,true));
                    write.write(stats);
                    write.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    BufferedWriter write = new BufferedWriter(new FileWriter(outPut));
                    write.write(init()+stats);
                    write.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The buffer is emptied after each save, so the next save appends only rows added
            // since this one; lineNumber is not reset, so numbering carries on.
            resetStats();
        }
    }
    
    /**
     * Clears the collision buffer without touching lineNumber; does nothing while on is false.
     */
    public static void resetStats(){
        if(on) stats = "";
    }
    
    /**
     * Clears the time buffer without touching timeLineNumber or the timer; does nothing while on
     * is false.
     */
    public static void resetTimeStats(){
        if(on) timeStats = "";
    }
}
