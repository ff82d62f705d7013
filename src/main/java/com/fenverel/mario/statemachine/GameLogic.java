/*
 * Single shared game model. getInstance creates it on first use. The constructor builds the
 * player, 10 ground tiles, 20 enemies and 10 coins, then starts ControlThread. That order is
 * required, because the thread's constructor keeps references to these objects, so anything set
 * later through setBen, setGround, setEnemies or setCoins is not seen by the thread. The input
 * methods benJumps and benHits change the state the thread reads, and refresh restores a fresh
 * round.
 */
package com.fenverel.mario.statemachine;

import com.am.activity.tools.ImageHelper;

import java.util.Vector;

public class GameLogic {

	private Ben ben;
	private Vector ground;
	private ControlThread ct;
	private boolean benJumps;
	private boolean benHits;
	public static GameLogic gl = null;
	private Vector enemies;
	private Vector coins;
	private int coinsNumber = 10;
	private int enemiesNumber = 20;
	private int sleepTime;
	private int score;
	private boolean pause;
	private boolean sound = true;
	private int coinNum;

	/**
	 * Synchronized so that two threads calling this first cannot build two models and start two
	 * control threads.
	 */
	public static synchronized GameLogic getInstance() {
		System.out.println("Singleton here");
		if (gl == null) {
			gl = new GameLogic();
		}
		return gl;
	}

	private GameLogic() {
		createBen();
		enemies = new Vector();
		ground = new Vector();
		coins = new Vector();
		makeGround();
		makeEnemies();
		makeCoins();
		setSleepTime(100);
		// setScore also takes 2 off sleepTime, so after construction the tick is 98 ms, not 100.
		setScore(0);

		ct = new ControlThread(this);
		ct.start();
	}

	public void makeGround() {
		// The tiles start at x = 0, 50, … 450 across the bottom 50 px of the display, and each one
		// records its slot index.
		for (int i = 0; i < 10; i++) {
			ground.addElement(new Ground(ImageHelper
					.loadCached("/img/tail.png")));

			((Ground) ground.elementAt(i)).setPosition(i * 50,
					StateMachine.displayHeight - 50);
			((Ground) ground.elementAt(i)).setPos(i);
		}

	}

	public void makeEnemies() {
		for (int i = 0; i < enemiesNumber; i++) {
			enemies.addElement(new Enemy(ImageHelper
					.loadCached("/img/crocSeq.png")));
		}
	}
	public void makeCoins() {
		for (int i = 0; i < coinsNumber; i++) {
			coins.addElement(new Coin(ImageHelper
					.loadCached("/img/coin.png")));
		}
	}

	public void createBen() {

		if (ben == null) {
			ben = new Ben(ImageHelper.loadCached("/img/runSeq.png"), 41, 50);
		}

	}

	public void refresh() {

		// setAlive(true) puts every enemy back home and not flying. refresh leaves the score
		// unchanged, but restores the tick to 100 ms and sets the coin count to 0.
		for (int i = 0; i < enemies.size(); i++) {
			((Enemy) enemies.elementAt(i)).setAlive(true);
		}
		for (int i = 0; i < ground.size(); i++) {
			((Ground) ground.elementAt(i)).setFrame(0);
		}

		ben.setAlive(true);
		ct.setBenJumps(false);
		ct.setJumpWay(false);
		setSleepTime(100);
		setCoinNum(0);

	}

	public void benFalls() {
		System.out.println("Ben Falls");
		ben.setAlive(false);
	}

	public void benJumps() {

		// A new jump starts only when no jump is in progress, so pressing during a jump is
		// ignored.
		if (!ct.isBenJumps()) {
			ct.setBenJumps(true);
			ct.setJumpWay(true);
		}

	}

	public void benHits() {

		if (!ben.isHits()) {
			ben.benHits();
		}

	}

	public Ben getBen() {
		return ben;
	}

	public void setBen(Ben ben) {
		this.ben = ben;
	}

	public Vector getGround() {
		return ground;
	}

	public void setGround(Vector ground) {
		this.ground = ground;
	}

	/**
	 * These benJumps and benHits fields are separate from ControlThread's jump flags and from
	 * Ben's hits flag, and nothing shown reads them apart from their own getters.
	 */
	public boolean isBenJumps() {
		return benJumps;
	}

	public void setBenJumps(boolean benJumps) {
		this.benJumps = benJumps;
	}

	public boolean isBenHits() {
		return benHits;
	}

	public void setBenHits(boolean benHits) {
		this.benHits = benHits;
	}

	public Vector getEnemies() {
		return enemies;
	}

	public void setEnemies(Vector enemies) {
		this.enemies = enemies;
	}

	public int getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public int getScore() {
		return score;
	}

	/**
	 * For example, 10 points after construction give a tick of 100 - 2 - 20 = 78 ms.
	 */
	public void setScore(int score) {
		this.score = score;
		// every score change shortens the tick, speeding the game up
		sleepTime -= 2;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public Vector getCoins() {
		return coins;
	}

	public void setCoins(Vector coins) {
		this.coins = coins;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

}
