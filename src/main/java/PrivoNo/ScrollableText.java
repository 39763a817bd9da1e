/*
 * Holds word-wrapped text for a scrolling view and tracks its scroll offset and scrollbar thumb.
 * The constructor derives the text width and visible height from the view size. setText splits
 * text into lines and sizes the thumb, and scrollUp and scrollDown move 25 px at a time with
 * clamping. The class draws nothing itself; lines, scrollOffset, scrollPosition and thumbHeight
 * are exposed for a painter.
 */
package PrivoNo;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class ScrollableText {

	public int padding;
	public int thumbHeight;
	/**
	 * Thumb top within the track, scaled from scrollOffset.
	 */
	int scrollPosition;
	public int alpha;
	public int borderWidth;
	public Font font;
	private int scrollStart;
	int margin, lineSpacing, viewWidth, viewHeight, textWidth, visibleHeight,
			scrollOffset;
	private int contentHeight;
	String[] lines;

	public ScrollableText(int width, int height) {
		this.padding = 4;
		this.thumbHeight = 0;
		this.scrollPosition = 0;
		this.alpha = 255;
		this.borderWidth = 1;
		this.font = Font.getDefaultFont();
		this.scrollStart = 0;
		this.margin = 1;
		this.lineSpacing = 2;

		this.viewWidth = 0;
		this.viewHeight = 0;
		this.textWidth = 0;
		this.visibleHeight = 0;
		this.scrollOffset = 0;
		this.contentHeight = 0;

		this.lines = null;

		this.viewWidth = width;
		this.viewHeight = height;
		// Text width is the view width minus both borders, both margins and the padding: width 200
		// gives 200 - 2 - 2 - 4 = 192, and height 100 gives a visible height of 96.
		this.textWidth = width - 2 * borderWidth - 2 * margin - padding;
		this.visibleHeight = height - 2 * borderWidth - 2 * margin;
	}

	public final void scrollDown() {
		this.scrollBy(25);
	}

	public final void scrollUp() {
		this.scrollBy(-25);
	}

	/**
	 * Keeps scrollOffset within 0..max(0, contentHeight - visibleHeight). With no lines the thumb
	 * stays at the top.
	 */
	private void scrollBy(int aDelta) {
		this.scrollOffset += aDelta;
		if (this.scrollOffset < 0) {
			this.scrollOffset = 0;
		} else if (this.scrollOffset > this.contentHeight - this.visibleHeight) {
			this.scrollOffset = Math.max(0, this.contentHeight
					- this.visibleHeight);
		}
		// Maps the pixel offset onto the track: visible 96, content 400 and offset 25 give 96 * 25
		// / 400 = 6.
		this.scrollPosition = this.visibleHeight * this.scrollOffset
				/ Math.max(1, this.contentHeight);
	}

	public final void setText(String text) {
		// Insert into display array
		Font font = this.font;
		String aText = text;
		int maxWidth = this.textWidth, spaceIdx, last;

		// Lines wrap 5 px narrower than textWidth.
		maxWidth -= 5;
		Vector lineList = new Vector();
		StringBuffer currentLine = new StringBuffer();
		last = spaceIdx = 0;

		// Text without spaces is handled as one word that runs to the end.
		spaceIdx = aText.indexOf(' ');
		if (spaceIdx == -1)
			spaceIdx = aText.length();
		int lineWidth = 0;
		int spaceWidth = font.stringWidth(" ");
		String nextSymbol = "";
		String tempSymbol = "#";

		while (spaceIdx != -1) {
			String str = aText.substring(last, spaceIdx);
			nextSymbol = "";
			// nextSymbol is the character right after the space, and a '#' there marks a forced
			// line break.
			if (spaceIdx < aText.length() - 3) {
				nextSymbol = aText.substring(spaceIdx + 1, spaceIdx + 2);
			}
			nextSymbol.trim();
			int strWidth = font.stringWidth(str);
			lineWidth += strWidth;
			if (currentLine.length() > 0)
				lineWidth += spaceWidth;
			// A line ends in two cases: the word would overflow a non-empty line, and then it
			// starts the next line; or a '#' follows, and then the word finishes this line and the
			// next line starts empty.
			if (currentLine.length() > 0 && (lineWidth > maxWidth)
					|| tempSymbol.equalsIgnoreCase(nextSymbol)) {
				if (tempSymbol.equalsIgnoreCase(nextSymbol)) {
					if (currentLine.length() > 0)
						currentLine.append(' ');
					currentLine.append(str);
				}
				lineList.addElement(currentLine.toString());
				currentLine.setLength(0);
				if (!tempSymbol.equalsIgnoreCase(nextSymbol)) {
					currentLine.append(str);
				}
				lineWidth = tempSymbol.equalsIgnoreCase(nextSymbol) ? 0 : strWidth;
			} else {
				if (currentLine.length() > 0)
					currentLine.append(' ');
				currentLine.append(str);
			}

			if (spaceIdx == aText.length()) {
				break;
			}
			if (tempSymbol.equalsIgnoreCase(nextSymbol)) {
				// Skipping two characters steps over both the space and the '#' marker.
				last = spaceIdx + 2;
			} else {
				last = spaceIdx + 1;
			}

			// look for next space
			spaceIdx = aText.indexOf(' ', last);

			// if last word of line, place cursor at the end
			if (spaceIdx == -1)
				spaceIdx = aText.length();
		}
		if (currentLine.length() > 0) {
			lineList.addElement(currentLine.toString());
		}
		String[] lines = new String[lineList.size()];
		lineList.copyInto(lines);
		this.lines = lines;
		// Each line takes the font height plus lineSpacing, so 10 lines of a 14 px font give 160.
		this.contentHeight = this.lines.length
				* (this.lineSpacing + this.font.getHeight());
		// The thumb scales with the visible share and is capped at the full track. For example,
		// visible 100 and content 400 give 25 px, and no lines give the full track.
		this.thumbHeight = Math.min(this.visibleHeight, this.visibleHeight
				* this.visibleHeight / Math.max(1, this.contentHeight));
		this.scrollPosition = 0;
		this.scrollOffset = 0;
	}
}
