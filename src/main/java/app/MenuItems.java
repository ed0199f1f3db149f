package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MenuItems class stores itemlabels,images in their respective arrays.
 */
public final class MenuItems {
	/**
	 * Parallel lists: index i in each one describes the same item. Ids and positions are stored as
	 * strings and parsed back in buildArrays.
	 */
	private Vector labelList, // item labels
			idList, // item ids
			selectedImageList, // images to display when selected
			unselectedImageList, // images to display by default
			overlayImageList, // overlay images to draw atop selected or
								// unselected images
			xList, yList; // position arrays
	private String[] labels;
	private int[] ids;
	private Image[] selectedImages,
			unselectedImages, overlayImages;
	private int[] xs, ys;
	private int pointerX, pointerY;
	private String selectedLabel = "N/A"; // label of the select item, if any
	private int selectedId = -1; // id of selected item, if any

	// -----------------------------------------------------------------------

	public MenuItems() {
		labelList = new Vector();
		idList = new Vector();
		selectedImageList = new Vector();
		unselectedImageList = new Vector();
		overlayImageList = new Vector();
		xList = new Vector();
		yList = new Vector();
	}

	// -----------------------------------------------------------------------
	/**
	 * THis method stores label,id selected image,unselected image,imageoverlay
	 * x and y into vector list
	 */
	public final void addItem(String label, int id,
                              Image selected,
                              Image unselected,
                              Image overlayed, int x, int y) {
		labelList.addElement(label);
		idList.addElement(id + "");
		selectedImageList.addElement(selected);
		unselectedImageList.addElement(unselected);
		overlayImageList.addElement(overlayed);
		xList.addElement(x + "");
		yList.addElement(y + "");
	}

	// -----------------------------------------------------------------------
	/**
	 * Use buildArrays() then paintItems(g) to render everything.
	 */
	public final void buildArrays() {

		// Only returns early when a label or image list is empty and a position list is empty too.
		// If just one group is empty the arrays are still rebuilt.
		if (labelList.size() == 0 || selectedImageList.size() == 0
				|| unselectedImageList.size() == 0)
			if (xList.size() == 0 || yList.size() == 0)
				return;

		labels = new String[labelList.size()];
		ids = new int[idList.size()];
		selectedImages = new Image[selectedImageList.size()];
		unselectedImages = new Image[unselectedImageList.size()];
		overlayImages = new Image[overlayImageList.size()];
		xs = new int[xList.size()];
		ys = new int[yList.size()];

		// Every list is read up to labelList.size(), so all lists must be at least that long.
		for (int i = 0; i < labelList.size(); i++) {
			labels[i] = (String) labelList.elementAt(i);
			ids[i] = Integer.parseInt(idList.elementAt(i).toString());
			selectedImages[i] = (Image) selectedImageList
					.elementAt(i);
			unselectedImages[i] = (Image) unselectedImageList
					.elementAt(i);
			overlayImages[i] = (Image) overlayImageList
					.elementAt(i);
			xs[i] = Integer.parseInt(xList.elementAt(i).toString());
			ys[i] = Integer.parseInt(yList.elementAt(i).toString());
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * draws collected menu items with the given graphics.
	 */
	public final void paintItems(Graphics g) {

		for (int i = 0; i < labels.length; i++) {

			// allow for items marked as selected
			if (selectedId == ids[i]
					|| (pointerX > xs[i] - selectedImages[i].getWidth() / 2
							&& pointerX < xs[i] + selectedImages[i].getWidth()
									/ 2
							&& pointerY > ys[i] - selectedImages[i].getHeight()
									/ 2 && pointerY < ys[i]
							+ selectedImages[i].getHeight() / 2)) {

				// The last item hit during a paint wins; pointerReleased reads this label.
				selectedLabel = labels[i];
				g.drawImage(selectedImages[i], xs[i], ys[i],
						Graphics.HCENTER | Graphics.VCENTER);

				// paint overlayed icons over selected items...
				if (overlayImages[i] != null) {

					g.drawImage(overlayImages[i], xs[i], ys[i],
							Graphics.HCENTER | Graphics.VCENTER);
				}
			} else {
				// item not selected
				g.drawImage(unselectedImages[i], xs[i], ys[i],
						Graphics.HCENTER | Graphics.VCENTER);

				// paint overlayed icons over non-selected items...
				if (overlayImages[i] != null) {

					g.drawImage(overlayImages[i], xs[i], ys[i],
							Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * Stores the pressed pointer position and clears the selection.
	 */
	public final void setPointer(int x, int y) {
		selectedId = -1;
		selectedLabel = "N/A";
		pointerX = x;
		pointerY = y;
	}

	// -----------------------------------------------------------------------
	/**
	 * Pointer drags should cancel any menuitems planned for selection.
	 */
	public final void clearSelection() {
		selectedId = -1;
		pointerX = -10; // outside of screen, so the next paint selects nothing
		selectedLabel = "N/A";
	}

	// -----------------------------------------------------------------------
	/**
	 * At pointer released time, selected items should be reset.
	 */
	public final void resetPointer() {
		selectedId = -1;
		pointerX = -10; // outside of screen
		pointerY = -10;
		selectedLabel = "N/A";
	}

	public final String getSelectedLabel() {
		return selectedLabel;
	}

}
