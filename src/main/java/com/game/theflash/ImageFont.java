/*
 * Draws a short string of digits and a few symbols as a scene2d group, using one horizontal strip
 * of equally sized glyph cells. The constructor splits the strip into cells. setText stores the
 * text, resizes the group to the summed advance widths, and shifts it so the anchor chosen in
 * pos(x, y, alignment) stays fixed. draw walks the text, maps each character to a cell with
 * getIndex, and advances by getWidth.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class ImageFont extends Group {
    /**
     * Cells are in strip order: digits 0-9 at 0..9, '.' at 10, 'y' at 11 and 'u' at 12, as
     * getIndex maps them.
     */
    private TextureRegion[] texs;
    private String num = "";

    /**
     * 数字的宽高
     */
    private float fontWidth, fontHeight;
    /**
     * setText reads this value to decide which edge stays fixed when the width changes; the
     * bottomLeft default leaves x and y untouched.
     */
    int alignment = Align.bottomLeft;

    float scale = 1;

    public ImageFont(TextureRegion imgNumTexture) {
        this(imgNumTexture, 10, 1);
    }

    public ImageFont(TextureRegion imgNumTexture, float scale) {
        this(imgNumTexture, 10, scale);
    }

    public ImageFont(TextureRegion imgNumTexture, int colNum) {
        this(imgNumTexture, colNum, 1);
    }

    public ImageFont(TextureRegion imgNumTexture, int colNum, float scale) {
        //number include 0-9 and .
        setTransform(false);
        // The split uses one row, so each cell is the region width divided by colNum. For example,
        // a 300-pixel strip with 10 columns gives 30-pixel cells.
        TextureRegion[][] trs = imgNumTexture.split(imgNumTexture.getRegionWidth() / colNum, imgNumTexture.getRegionHeight());
        texs = trs[0];
        fontWidth = texs[0].getRegionWidth();
        fontHeight = texs[0].getRegionHeight();
        this.scale = scale;
        // Width starts at 0 because there is no text yet; height is always one cell.
        setSize(0, fontHeight);

    }


    float getTextWidth() {
        float w = 0;
        for (int i = 0; i < num.length(); i++) {
            w += getWidth(num.substring(i, i+1));
        }
        return w;
    }

    public ImageFont setText(String num) {
        this.num = num;
        // The old size is kept so the shift below can be computed from how much the group grew or
        // shrank.
        float w = getWidth(), h = getHeight();
        setSize(getTextWidth(), fontHeight);


        // Example: right-aligned text growing from 60 to 90 wide moves x left by 30, keeping the
        // right edge in place; centered text would move left by 15 instead.
        if ((alignment & Align.right) != 0) {
            setX(getX() - (getWidth() - w));
        } else if (!((alignment & Align.left) != 0)) {
            setX(getX() - (getWidth() - w) / 2);
        }

        if ((alignment & Align.top) != 0) {
            setY(getY() - (getHeight() - h));
        } else if (!((alignment & Align.bottom) != 0)) {
            setY(getY() - (getHeight() - h) / 2);
        }

        return this;
    }

    public ImageFont pos(float x, float y) {
        super.setPosition(x, y);
        return this;
    }

    public ImageFont color(Color color) {
        setColor(color);
        return this;
    }

    public ImageFont pos(float x, float y, int alignment) {
        this.alignment = alignment;
        super.setPosition(x, y, alignment);
        return this;
    }

    public ImageFont addTo(Group owerner) {
        owerner.addActor(this);
        return this;
    }

    /**
     * 绘制数字
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The batch takes the actor's color, so color() tints every glyph.
        batch.setColor(getColor());
        float offsetX = 0;
        for (int i = 0; i < num.length(); i++) {
            String c = num.substring(i, i+1);
            float w = getWidth(c);
            // Every glyph is drawn at full cell size; scale only changes the advance, so a scale
            // below 1 packs glyphs closer together rather than shrinking them.
            batch.draw(texs[getIndex(c)], getX() + offsetX, getY(),  fontWidth, fontHeight);
            offsetX += w;
        }

    }

    public float getWidth(String c) {
        // Example with 30-pixel cells and scale 0.8: a digit advances 24, '.' advances 12 and 'y'
        // advances 30.
        float width = fontWidth;
        int index = getAsc(c);
        // '.' advances half a cell. 'y' and 'u' advance a full unscaled cell.
        if (index == '.') {
            width /= 2;
        } else if (index == 'y' || index == 'u') {
            return width;
        }
        return width * scale;
    }

    /**
     * 拖动数字
     * @return
     */
    public ImageFont drag() {
        CommonUtils.setTouchTrack(this);
        return this;
    }

    /**
     * 根据字符获得所在纹理图中第几个
     */
    public int getIndex(String ch) {
        // Any character not handled below falls back to cell 0, the digit 0.
        int i = 0;
        int index = getAsc(ch);
        if (index >= '0' && index <= '9') {
            i = index - '0';
        } else if (index == '.') {
            i = 10;
        } else if (index == 'y') {
            i = 11;
        } else if (index == 'u') {
            i = 12;
        }
        return i;
    }


    public static int getAsc(String string) {
        // The string is encoded with the platform default charset, so for ASCII characters the
        // first byte is the character code. An empty string has no byte 0 and throws.
        byte[] bs = string.getBytes();
        return bs[0];
    }


    /**
     * 数字转换为对应的字符
     */
    public static char backchar(int num) {
        // A plain cast from a character code to char.
        return (char) num;
    }
}
