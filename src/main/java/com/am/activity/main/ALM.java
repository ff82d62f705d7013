package com.am.activity.main;

import javax.microedition.lcdui.game.Layer;

public abstract class ALM extends Activity {

	private static int displayHeight;

	private static int displayWidth;

	public static final int ANCHOR_TOP_LEFT = 1;

	public static final int ANCHOR_TOP_RIGHT = 2;

	public static final int ANCHOR_BOTTOM_RIGHT = 4;

	public static final int ANCHOR_BOTTOM_LEFT = 8;

	public static final int ANCHOR_CENTER_OF_AREA = 16;

	public static final int ORIENTATION_HORIZONTAL = 0;

	public static final int ORIENTATION_VERTICAL = 1024;

	public ALM(int width, int height) {
		super(width, height);
		displayHeight = height;
		displayWidth = width;
	}

	/**
	 * Задает размер дисплея, на котором будет рисоваться весь интерфейс.
	 */
	public static final void setDisplaySize(int width, int height) {
		setDisplayWidth(width);
		setDisplayHeight(height);
	}

	/** Задает высоту устройства */
	private static void setDisplayHeight(int height) {

		displayHeight = height;
	}

	/** Задает ширину устройства */
	private static void setDisplayWidth(int width) {

		displayWidth = width;
	}

	/** Возвращает высоту устройства */
	protected static int getDisplayHeight() {

		return displayHeight;
	}

	/** Возвращает ширину устройства */
	protected static int getDisplayWidth() {

		return displayWidth;
	}

	private int bottomleft_indent_v = 0;

	private int bottomright_indent_v = 0;

	private int topleft_indent_v = 0;

	private int topright_indent_v = 0;

	private int bottomleft_indent_h = 0;

	private int bottomright_indent_h = 0;

	private int topleft_indent_h = 0;

	private int topright_indent_h = 0;

	private int spacingBetweenButtons = 2;

	private Layer[][] grid;

	private int gridRows;

	private int gridColumns;

	private int gridCellWidth;

	private int gridCellHeight;

	private int leftGridIndent = 0;

	private int rightGridIndent = 0;

	private int topGridIndent = 0;

	private int bottomGridIndent = 0;

	public void addToGrid(Layer layer, int positionInZOrder, int alignAnchor) {
		for (int i = 0; i < gridRows; ++i) {
			for (int j = 0; j < gridColumns; ++j) {
				if (grid[i][j] == null) {
					grid[i][j] = layer;
					super.insert(layer, positionInZOrder);
					positionLayer(layer, alignAnchor, leftGridIndent
							+ j * getGridCellWidth(), topGridIndent + i * getGridCellHeight(),
							getGridCellWidth(), getGridCellHeight());
					return;
				}
			}
		}
	}

	public void addToGrid(Layer layer, int positionInZOrder) {
		for (int i = 0; i < gridRows; ++i) {
			for (int j = 0; j < gridColumns; ++j) {
				if (grid[i][j] == null) {
					grid[i][j] = layer;
					super.insert(layer, positionInZOrder);
					positionLayer(layer, ALM.ANCHOR_CENTER_OF_AREA, leftGridIndent
							+ j * getGridCellWidth(), topGridIndent + i * getGridCellHeight(),
							getGridCellWidth(), getGridCellHeight());
					return;
				}
			}
		}
	}

	/**
	 * Добавляет Layer в это Activity-дерево, используя якорь, чтобы позиционировать его.
	 */
	public final void append(Layer developmentLayer, int alignAnchor) {
		positionLayerInThisAlm(developmentLayer, alignAnchor);
		super.append(developmentLayer);
	}

	/**
	 * Инициализирует сетку для размещения Layer.
	 */
	public final void initGrid(int gridColumns, int gridRows) {
		this.grid = new Layer[gridRows][gridColumns];
		this.gridColumns = gridColumns;
		this.gridRows = gridRows;
		this.topGridIndent = 0;
		this.bottomGridIndent = 0;
		this.leftGridIndent = 0;
		this.rightGridIndent = 0;
		calculateGridParameters();
	}

	public final void initGrid(int gridColumns, int gridRows, int top, int bottom, int leftGridIndent,
			int rightGridIndent) {
		this.grid = new Layer[gridRows][gridColumns];
		this.gridColumns = gridColumns;
		this.gridRows = gridRows;
		this.topGridIndent = top;
		this.bottomGridIndent = bottom;
		this.leftGridIndent = leftGridIndent;
		this.rightGridIndent = rightGridIndent;
		calculateGridParameters();
	}

	/**
	 * Добавляет Layer в это Activity-дерево, используя его Z позицию, и якорь для позиционирования.
	 */
	public final void insert(Layer developmentLayer, int zPositionInActivity, int alignAnchor) {
		this.positionLayerInThisAlm(developmentLayer, alignAnchor);
		super.insert(developmentLayer, zPositionInActivity);

	}

	/**
	 * Добавляет Layer в это Activity-дерево, используя его позицию, указанную как номер строки и колонки в сетке,
	 * и его позицию в Z-массиве.
	 */
	public final void insertToGrid(Layer developmentLayer, int column, int row, int zPositionInLayerArray, int alignAnchor) {
		this.grid[row][column] = developmentLayer;
		super.insert(developmentLayer, zPositionInLayerArray);
		positionLayer(developmentLayer, alignAnchor,
				leftGridIndent + column * getGridCellWidth(), topGridIndent + row
						* getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
	}

	public final void insertToGrid(Layer developmentLayer, int column, int row, int zPositionInLayerArray) {
		this.grid[row][column] = developmentLayer;
		super.insert(developmentLayer, zPositionInLayerArray);
		positionLayer(developmentLayer, ALM.ANCHOR_CENTER_OF_AREA,
				leftGridIndent + column * getGridCellWidth(), topGridIndent + row
						* getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
	}

	private final void calculateGridParameters() {
		this.gridCellWidth = (getDisplayWidth() - this.leftGridIndent - this.rightGridIndent)
				/ this.gridColumns;
		this.gridCellHeight = (getDisplayHeight() - this.topGridIndent - this.bottomGridIndent)
				/ this.gridRows;
	}

	/**
	 * 
	 * Позиционирует libraryLayer на экране согласно с якорем. Эта функция размещает элементы 
	 * друг за другом, и предназначена для добавления нескольких различных элементов в определенный 
	 * угол экрана.
	 * 
	 * @param libraryLayer Ссылка на элемент, который нужно выравнять
	 * @param alignAnchor Тип выравнивания, т.е. ALM.ANCHOR_TOP_LEFT etc., 
	 * возможно в сумме с ALM.ORIENTATION_VERTICAL
	 */
	private final void positionLayerInThisAlm(Layer libraryLayer, int alignAnchor) {
		if (alignAnchor < 0)
			throw new IllegalArgumentException("wrong anchor: must be between 0 and 4");
		switch (alignAnchor) {
		case ALM.ANCHOR_TOP_LEFT:
			libraryLayer.setPosition(topleft_indent_h + spacingBetweenButtons, spacingBetweenButtons);
			topleft_indent_h += libraryLayer.getWidth() + spacingBetweenButtons;
			break;

		case ALM.ANCHOR_TOP_RIGHT:
			libraryLayer.setPosition(getDisplayWidth() - libraryLayer.getWidth() - topright_indent_h
					- spacingBetweenButtons, spacingBetweenButtons);
			topright_indent_h += libraryLayer.getWidth() + spacingBetweenButtons;
			break;

		case ALM.ANCHOR_BOTTOM_RIGHT:
			libraryLayer.setPosition(getDisplayWidth() - libraryLayer.getWidth() - bottomright_indent_h
					- spacingBetweenButtons, getDisplayHeight() - libraryLayer.getHeight()
					- spacingBetweenButtons);
			bottomright_indent_h += libraryLayer.getWidth() + spacingBetweenButtons;
			break;

		case ALM.ANCHOR_BOTTOM_LEFT:
			libraryLayer.setPosition(bottomleft_indent_h + spacingBetweenButtons, getDisplayHeight()
					- libraryLayer.getHeight() - spacingBetweenButtons);
			bottomleft_indent_h += libraryLayer.getWidth() + spacingBetweenButtons;
			break;

		case ALM.ORIENTATION_VERTICAL + ALM.ANCHOR_TOP_LEFT:
			libraryLayer.setPosition(spacingBetweenButtons, topleft_indent_v + spacingBetweenButtons);
			topleft_indent_v += libraryLayer.getHeight() + spacingBetweenButtons;
			break;

		case ALM.ORIENTATION_VERTICAL + ALM.ANCHOR_TOP_RIGHT:
			libraryLayer.setPosition(getDisplayWidth() - libraryLayer.getWidth() - spacingBetweenButtons,
					spacingBetweenButtons + topright_indent_v);
			topright_indent_v += libraryLayer.getHeight() + spacingBetweenButtons;
			break;

		case ALM.ORIENTATION_VERTICAL + ALM.ANCHOR_BOTTOM_RIGHT:
			libraryLayer.setPosition(getDisplayWidth() - libraryLayer.getWidth() - spacingBetweenButtons,
					getDisplayHeight() - libraryLayer.getHeight() - spacingBetweenButtons
							- bottomright_indent_v);
			bottomright_indent_v += libraryLayer.getHeight() + spacingBetweenButtons;
			break;

		case ALM.ORIENTATION_VERTICAL + ALM.ANCHOR_BOTTOM_LEFT:
			libraryLayer.setPosition(spacingBetweenButtons, getDisplayHeight()
					- libraryLayer.getHeight() - spacingBetweenButtons - bottomleft_indent_v);
			bottomleft_indent_v += libraryLayer.getHeight() + spacingBetweenButtons;
			break;

		default:
			throw new IllegalArgumentException("wrong anchor: " + alignAnchor);
		}
	}

	/**
	 * 
	 * Позиционирует libraryLayer внутри заданной области согласно с якорем.
	 * 
	 * @param libraryLayer Ссылка на элемент, который нужно выравнять
	 * @param alignAnchor Тип выравнивания, т.е. ALM.ANCHOR_TOP_LEFT etc.
	 * @param left x-координата для позиционирования
	 * @param top y-координата для позиционирования
	 * @param width Ширина области, к которой нужно позиционировать библиотечный Layer
	 * @param height Высота области, к которой нужно позиционировать библиотечный Layer
	 */
	public static final void positionLayer(Layer libraryLayer, int alignAnchor, int left, int top,
			int width, int height) {
		switch (alignAnchor) {
		case ALM.ANCHOR_TOP_LEFT:
			libraryLayer.setPosition(left, top);
			break;

		case ALM.ANCHOR_TOP_RIGHT:
			libraryLayer.setPosition(left + width - libraryLayer.getWidth(), top);
			break;

		case ALM.ANCHOR_BOTTOM_RIGHT:
			libraryLayer.setPosition(left + width - libraryLayer.getWidth(), top + height
					- libraryLayer.getHeight());
			break;

		case ALM.ANCHOR_BOTTOM_LEFT:
			libraryLayer.setPosition(left, top + height - libraryLayer.getHeight());
			break;

		case ALM.ANCHOR_CENTER_OF_AREA:
			libraryLayer.setPosition(left + (width - libraryLayer.getWidth()) / 2, top + (height - libraryLayer.getHeight()) / 2);
			break;

		default:
			throw new IllegalArgumentException("wrong anchor: " + alignAnchor);
		}
	}

	/**
	 * 
	 * Позиционирует libraryLayer на всем дисплее согласно с якорем.
	 * 
	 * @param libraryLayer Ссылка на элемент, который нужно выравнять
	 * @param alignAnchor Тип выравнивания, т.е. ALM.ANCHOR_TOP_LEFT etc.
	 */
	public static final void positionLayer(Layer libraryLayer, int alignAnchor) {
		positionLayer(libraryLayer, alignAnchor, 0, 0, getDisplayWidth(), getDisplayHeight());
	}

	protected final int getGridCellHeight() {
		return gridCellHeight;
	}

	protected final int getGridCellWidth() {
		return gridCellWidth;
	} 
}
