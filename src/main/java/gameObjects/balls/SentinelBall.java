/*
 * Drives a ball that turns its sprite toward the mouse cursor and fires bursts of laser shots at
 * it while gravity balls pull it around. Each move() call runs one game frame in a fixed order:
 * ball effects and the kill handler, then firing, gravity summing, sprite choice from cursor
 * direction and distance, speed clamping, the position step, and finally ball and wall collisions.
 * Four timers share the firing state: start delays the first burst, fireTime spaces bursts,
 * interval spaces shots within a burst, and shotGFXTimer sets how long the shot sprite is shown.
 */
package gameObjects.balls;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.background.TimeSlow;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/*
 * SPEED: 1.5
 * mass: 6 
 */

public class SentinelBall extends Ball {
	
	public final static int POINTS = 10000;
	
	public final static int MASS = 6;
	public final static double ACCELERATION = 0.015;
	public final static double SPEEDLIMIT = 1.5;
	public final static double FIRESPEED = 1.5;
	public final static String ANIMNAME = "followball";
	public final static String ANIMNAME2 = "sentinelShot";
	
	private final BallType ballType = BallType.SENTINEL;
	
	private Timer fireTime;
	private Timer start;
	private Timer interval;
	private Timer shotGFXTimer;
	private int fireNr;
	private Rectangle2d container;
	private boolean search;
	
	private int frame = 0;
	
	private Sound sentinelShot;
	private PicSeqLoop shot;

	//Constructors:
	public SentinelBall(BallCon con, Level go, Vector2d pos, Vector2d mov) {
		super(con, ANIMNAME, go, pos, mov, MASS);
		
		this.start = new Timer(6);
		this.fireTime = new Timer(3);
		this.interval = new Timer(200000000l);
		this.shotGFXTimer = new Timer(100000000l);
		
		this.fireNr = 0;
		
		this.sentinelShot = LoadResources.getSound(ANIMNAME2);
		this.shot = LoadResources.getAnim(ANIMNAME2);
		
		this.container = new Rectangle2d(0, 0, 1024, 768);
		this.search = false;
	}
	
	//Search option constructor.
	public SentinelBall(BallCon con, Level go, Vector2d pos, Vector2d mov,
			boolean search) {
		super(con, ANIMNAME, go, pos, mov, MASS);
	
		this.start = new Timer(6);
		this.fireTime = new Timer(3);
		this.interval = new Timer(200000000l);
		this.shotGFXTimer = new Timer(100000000l);
		
		this.fireNr = 0;
		
		this.sentinelShot = LoadResources.getSound(ANIMNAME2);
		this.shot = LoadResources.getAnim(ANIMNAME2);
		
		this.container = new Rectangle2d(0, 0, 1024, 768);
		this.search = search;
	}
	
	public BallType getBallType(){
		return this.ballType;
	}
	
	public void move(){
		for(BallEffect ballEff:this.ballEffects){
			ballEff.move();
		}
		
		//Only used if this ball is currently killed.
		if(this.bk != null){
			this.bk.move();
		}
		
		this.grav = Vector2d.nullVector();
		Vector2d mousePos = go.getGameInput().getMousePos().makeClone();
		

		//Check to see if timeslowed.
		TimeSlow ts = con.getTimeSlow();
		
		//Only fire while the mouse is inside the screen area.
		
		if(container.contains(mousePos)){
			if(start.isOver() && fireTime.isOver()){
				// Bursts hold at most three shots, one per elapsed interval; fireNr counts the
				// shots fired so far.
				if(interval.isOver() && fireNr < 3){
					Vector2d aim = Vector2d.sub(mousePos, this.center());
					aim.makeUnit();
					aim.multiply(FIRESPEED);
					Vector2d shotStart = this.center().makeClone();
					// With aim of length 1.5, the shot starts 1.5 × 7.5 = 11.25 units from the
					// center toward the cursor.
					shotStart.add(Vector2d.multiply(aim, 7.5));	//Shot comes out of the edge.
					if(!search){
						go.addLaserShot(new LaserShot(go, con, shotStart, aim));
					}else{
						go.addLaserShot(new LaserShotSearch(go, con, shotStart, aim));
					}
					
					shotGFXTimer.reset();				//Show the firing animation for a moment.
					this.sentinelShot.play(1.0f, 1.0f);
					fireNr++;
					interval.reset();
				}else{	//Reset.
					// On the pass after the third shot, fireTime restarts and the count clears, so
					// bursts are separated by a full fireTime.
					if(fireNr >= 3){
						fireTime.reset();
						fireNr = 0;
					}
				}
			}
		}else{
			// Leaving the area cancels a partial burst and restarts the fireTime pause.
			if(fireNr > 0){
				fireNr = 0;
				fireTime.reset();
			}
		}
		
		//Interact with other balls.
		for(int i = 0; i < con.getBalls().size(); i++){
			if(con.getBalls().get(i) instanceof GravityBall){
				GravityBall gb = (GravityBall) con.getBalls().get(i);
				if(!this.equals(gb)){
					grav.add(gb.gravityContribution(this.center()));
				}
			}
		}
		
		//****ROTATION FRAME CALCULATION -- STARTING AT TOP AND GOING CLOCK-WISE*****
		//****
		Vector2d centerToMousePos = Vector2d.sub(this.center(), mousePos); //Used for arrow direction.
		// Despite the names, this vector runs from the ball center toward the cursor.
		Vector2d mouseToCenterPos = Vector2d.invert(centerToMousePos); //Used for rotation calculation.
		
		// Frame 0 is the centered sprite, followed by three rings of nrOfDirections frames for
		// near, middle and far cursor distances; 25 frames give 8 directions.
		int nrOfDirections = (img.frames()-1)/3;
		Vector2d centerVec = new Vector2d(0, 1);	//North.
		
		double dotProd = Vector2d.dotProduct(centerVec, mouseToCenterPos);
		double lengths = centerVec.length()*mouseToCenterPos.length();		
		
		double angle = Math.acos(dotProd/lengths);
		
		double frameAngle;
		
		// acos gives 0 to pi, so frameAngle spans 0 to nrOfDirections/2; with 8 directions, a
		// cursor at a right angle to (0, 1) gives 2, which the left half mirrors to 8 - 2 = 6.
		frameAngle = angle*((nrOfDirections/2)/Math.PI);
		
		//If on the lefthalf side of the circle put it in corresponding range.
		if(mouseToCenterPos.x <= 0){
			frameAngle = nrOfDirections - frameAngle;
		}
		frame = 0;
		
		// Above 50 the far ring is used, above 25 the middle, above 1 the near; for example 8
		// directions, frameAngle 6 and distance 60 give 16 + 1 + 6 = 23.
		if(centerToMousePos.length() > 50){
			frame = (nrOfDirections*2) + 1 + (int) frameAngle;
		}else{
			if(centerToMousePos.length() > 25){
				frame = nrOfDirections + 1 + (int) frameAngle;
			}else{
				if(centerToMousePos.length() > 1){
					frame = 1 + (int) frameAngle;
				}
				//Else is set to frame 0;
			}
		}
		//*****
		//****END CALCULATION
		
		
		
		this.mov.add(this.grav);
		
		// Keeps the direction but caps the speed, so a movement of (2, 0) becomes (1.5, 0).
		if(this.mov.length() > SPEEDLIMIT){
			this.mov.makeUnit();
			this.mov.multiply(SPEEDLIMIT);
		}
		
		// Time slow scales only this frame's step, leaving mov itself unscaled for later frames.
		if(ts == null){
			this.pos.add(this.mov);
		}else{
			//If time is slowed down.
			Vector2d tmpMov = Vector2d.multiply(this.mov, ts.slowAmount());
			this.pos.add(tmpMov);
		}

		Ball collBall = con.collidingBall(this);
		Vector2d outEdge = con.collider().closestEdgePoint(this.center());
		Vector2d outEdgeToCenter = Vector2d.sub(this.center(),outEdge); //Penetration vector
		   
		if(collBall != null){
			if(this.bk != null){
				this.bk.collision(collBall);
			}else{
				if(collBall.isBallKiller()){ //Hitting a ball killer destroys this ball.
					this.remove();
				}else{
					PhysicalCollisions.elasticCollision(this, collBall);
				}
			}
		}
		// A center nearer the container edge than the radius means overlap, so the ball bounces
		// off that edge point.
		if(outEdgeToCenter.length() < this.radius){
			PhysicalCollisions.infiniteMassElasticCollision(this, con.collider().closestEdgePoint(this.center()));
		}
		
		if(frame < img.frames() && frame >= 0){
			// The shot sprite replaces the normal one after start is over and until shotGFXTimer
			// runs out following a shot.
			if(shotGFXTimer.isOver() || !start.isOver()){
				img.setFrame(frame);
				this.currentFrame = img.getFrame();
			}else{
				shot.setFrame(frame);
				this.currentFrame = shot.getFrame();
			}
		}else{
			System.err.println("FrameCalculation NOT OK!");
		}
	}
	
	public void laserCollision(){
		
	}
	
	public String toString(){
		//Ball_Type;speed;gravity.
		String tmp = ";";
		tmp = tmp + this.ballType.toString();
		tmp = tmp + ";" +this.mov.length()*100;
		tmp = tmp + ";" + this.grav.length()*100;
		return tmp;
	}
	
	public int getPoints() {
		return POINTS;
	}
}
