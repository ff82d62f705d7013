/*
 * Runs the game tick forever on its own thread. On each pass, unless GameLogic reports a pause, it
 * moves the player through jumps and death falls, scrolls the ground tiles and moves the leftmost
 * one to the far right, launches and moves enemies and coins, and resolves collisions. It then
 * sleeps for GameLogic's current sleep time, even while paused. It holds the same Ben and Vector
 * objects that GameLogic built, so changes made on either side are seen by both. The jump state
 * lives here and is set through GameLogic.benJumps and refresh.
 */
package com.fenverel.mario.statemachine;

import com.am.activity.tools.AudioManager;

import java.util.Random;
import java.util.Vector;

public class ControlThread extends Thread {
	private GameLogic gl;
	private Vector ground;
	private Ben ben;
	private int i;
	private int xMax = 0;
	private int xMin = 0;
	private int indexMax = 0;
	private int indexMin = 0;
	private boolean benJumps;
	private boolean jumpWay;
	private boolean benDied;
	private Random rnd;
	private Vector enemies;
	private Vector coins;
	private AudioManager am;

	public ControlThread(GameLogic gl) {
		this.gl = gl;
		rnd = new Random();
		this.ground = gl.getGround();
		this.ben = gl.getBen();
		this.enemies = gl.getEnemies();
		this.coins = gl.getCoins();
		am = new AudioManager();
	}

	public void run() {

		while (true) {
			if (!gl.isPause()) {
				if (ben != null && ben.isHits()) {
					// When the hit animation reaches its last frame, the player goes back to the
					// running sheet.
					if (ben.getFrame() == ben.getFrameSequenceLength() - 1) {
						ben.benRuns();
					}
				}
				// While jumpWay is true the player rises 3 px per tick. Once y drops below 115, or
				// jumpWay is already false, the player falls 3 px per tick. Every step is ±3 from
				// normalY, so the jump ends exactly when y equals normalY again.
				if (isBenJumps()) {
					if (isJumpWay()) {
						ben.setPosition(ben.getX(), ben.getY() - 3);
						System.out.println("ben y = " + ben.getY());
					}

					// On the tick that crosses 115, the rise and the fall both apply and cancel
					// out, so the peak is held for one tick.
					if (ben.getY() < 115 || !isJumpWay()) {
						System.out.println("setting jumpway false");
						setJumpWay(false);
						ben.setPosition(ben.getX(), ben.getY() + 3);
					}
					if (ben.getY() == ben.getNormalY() && !isJumpWay()) {
						System.out.println("setting benJumps false");
						setBenJumps(false);
					}
				}
				// A dead player drifts 5 px right and 15 px down per tick until it leaves the
				// bottom of the screen. Animation frames advance only in the other case.
				if (ben.isAlive() == false
						&& ben.getY() < StateMachine.displayHeight) {
					ben.setPosition(ben.getX() + 5, ben.getY() + 15);
				} else {
					ben.nextFrame();
				}

				if (ben.isAlive() && ground != null) {

					// xMin starts at 0, so only a tile that has moved to a negative x can become
					// indexMin. If no tile qualifies, the index from the previous tick is reused.
					xMax = 0;
					xMin = 0;
					for (i = 0; i < ground.size(); i++) {
						// Even-index tiles still beyond the right edge turn to frame 1 with a
						// chance of 49 in 2000 per tick, because nextInt(2000) returns 1951 to
						// 1999 for 49 of its 2000 values.
						if (((Ground) ground.elementAt(i)).getX() > StateMachine.displayWidth
								&& i % 2 == 0) {
							if (rnd.nextInt(2000) > 1950) {
								((Ground) ground.elementAt(i)).setFrame(1);
							}
						}
						((Ground) ground.elementAt(i)).move(-5, 0);
						if (((Ground) ground.elementAt(i)).getX() > xMax) {
							xMax = ((Ground) ground.elementAt(i)).getX();
							indexMax = i;
						}
						if (((Ground) ground.elementAt(i)).getX() < xMin) {
							xMin = ((Ground) ground.elementAt(i)).getX();
							indexMin = i;
						}
					}
					// Once the rightmost tile is fully in view, the leftmost tile is moved 50 px
					// past it and reset to frame 0. This keeps the 10 tiles of 50 px in a seamless
					// strip. The frame-1 collision check runs only on these ticks.
					if (xMax <= StateMachine.displayWidth) {
						((Ground) ground.elementAt(indexMin)).setPosition(
								xMax + 50, StateMachine.displayHeight - 50);
						((Ground) ground.elementAt(indexMin)).setFrame(0);

						for (i = 0; i < ground.size(); i++) {
							if (((Ground) ground.elementAt(i)).getFrame() == 1
									&& ben
											.collidesWith(
													(Ground) ground
															.elementAt(i),
													false)) {
								// The player falls only when the frame-1 tile's left edge is less
								// than 45 px ahead of the player's x, or behind it.
								if (((Ground) ground.elementAt(i)).getX()
										- ben.getX() < 45) {
									gl.benFalls();
								}
							}
						}
					}
				}
				if (ben.isAlive() && enemies != null) {
					for (i = 0; i < enemies.size(); i++) {
						if (((Enemy) enemies.elementAt(i)).isFly()) {
							
							// A launched enemy moves 10 px down and 1 px left per tick until y
							// reaches normalY + 20. After that it moves 10 px left per tick and
							// animates. Once it is wholly off the left edge, setAlive(true) clears
							// fly and moves it back home.
							if (((Enemy) enemies.elementAt(i)).getY() < ben
									.getNormalY() + 20) {
								((Enemy) enemies.elementAt(i)).setPosition(
										((Enemy) enemies.elementAt(i)).getX()-1,
										((Enemy) enemies.elementAt(i)).getY() + 10);
							} else {
								if (((Enemy) enemies.elementAt(i)).getX() < -((Enemy) enemies
										.elementAt(i)).getWidth()) {
									((Enemy) enemies.elementAt(i)).setAlive(true);
								}
								
								else {
									((Enemy) enemies.elementAt(i)).setPosition(
											((Enemy) enemies.elementAt(i))
													.getX() - 10,
											((Enemy) enemies.elementAt(i))
													.getY());
									((Enemy) enemies.elementAt(i)).nextFrame();
								}
							}
							// Beaten enemies are ignored. If the player is in the hit state, the
							// enemy is beaten and the score goes up by 1, which also shortens the
							// tick through setScore. Otherwise the player falls only when the
							// player's x minus the enemy's x is greater than -20.
							if(((Enemy) enemies.elementAt(i)).collidesWith(ben, false)&&!((Enemy) enemies.elementAt(i)).isBeaten()){
								System.out.println(ben.getX()-((Enemy) enemies.elementAt(i)).getX());
								if(ben.isHits()){
									((Enemy) enemies.elementAt(i)).enemyBeaten();
									if(gl.isSound()){
										am.playSample("/snd/1shot.mp3");
									}
									gl.setScore(gl.getScore()+1);
								}
								else if(ben.getX()-((Enemy) enemies.elementAt(i)).getX()>-20){
									gl.benFalls();
								}
							}
						} else {
							// Each idle enemy launches with a chance of 2 in 2000 per tick, for
							// the values 1998 and 1999.
							if(rnd.nextInt(2000) > 1997){
								System.out.println("Starting enemy");
								((Enemy) enemies.elementAt(i)).setFly(true);
								((Enemy) enemies.elementAt(i)).setNormalPosition();
								((Enemy) enemies.elementAt(i)).enemyRuns();
							}
						}
					}
				}
				if (ben.isAlive() && coins != null) {
					// Live coins move 5 px left per tick. A coin the player touches is hidden and
					// counted, and a coin that reaches a negative x is hidden without being
					// counted. Each hidden coin respawns with a chance of 2 in 2000 per tick.
					for (int i = 0; i < coins.size(); i++) {
						if (((Coin) coins.elementAt(i)).isAlive()) {
							((Coin) coins.elementAt(i)).move(-5, 0);
							if (ben.collidesWith((Coin) coins.elementAt(i), false)) {
								((Coin) coins.elementAt(i)).setAlive(false);
								gl.setCoinNum(gl.getCoinNum()+1);
								if(gl.isSound()){
									am.playSample("/snd/bonus1.mp3");
								}
							}
							if (((Coin) coins.elementAt(i)).getX() < 0) {
								((Coin) coins.elementAt(i)).setAlive(false);
							}
						} else {
							if (rnd.nextInt(2000) > 1997) {
								System.out.println("Starting coin");
								((Coin) coins.elementAt(i))
										.setAlive(true);
								((Coin) coins.elementAt(i)).setNormalPosition();
							}
						}
					}
				}
			}
			try {
				Thread.sleep(gl.getSleepTime());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isBenJumps() {
		return benJumps;
	}

	public void setBenJumps(boolean benJumps) {
		this.benJumps = benJumps;
	}

	public boolean isJumpWay() {
		return jumpWay;
	}

	public void setJumpWay(boolean jumpWay) {
		this.jumpWay = jumpWay;
	}

}
