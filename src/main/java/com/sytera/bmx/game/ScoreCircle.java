/*
 * Draws a circular progress indicator from two half-disc fills and two back halves. setPercentage
 * turns the fills about the circle's centre and rebuilds the child order to show the filled share.
 */
package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class ScoreCircle extends Entity {

    AVSprite leftBack;
    AVSprite rightBack;
    AVSprite leftFill;
    AVSprite rightFill;

    public ScoreCircle() {
        leftBack = new AVSprite(Assets.controls.getTextureRegion("left back"));
        rightBack = new AVSprite(Assets.controls.getTextureRegion("right back"));
        rightBack.setPosition(leftBack.getWidth(), 0);

        leftFill = new AVSprite(Assets.controls.getTextureRegion("left fill"));
        rightFill = new AVSprite(Assets.controls.getTextureRegion("right fill"));
        rightFill.setPosition(leftFill.getWidth(), 0);

        // Each fill pivots on the midpoint of the seam between the two halves, which is the
        // circle's centre.
        leftFill.setRotationCenter(leftFill.getWidth(), leftFill.getHeight() / 2);
        rightFill.setRotationCenter(0, rightFill.getHeight() / 2);

        addChild(rightFill);
        addChild(rightBack);
        addChild(leftFill);
        addChild(leftBack);
    }

    public void setPercentage(float val) {
        removeChild(rightFill);
        removeChild(rightBack);
        removeChild(leftFill);
        removeChild(leftBack);
        // Up to half, only the left fill turns, so 0.25 gives -90 degrees, and the right fill is
        // left out of the children.
        if (val <= 0.5) {
            leftFill.setRotation(-360 * val);
            rightFill.setRotation(0);

            addChild(rightBack);
            addChild(leftFill);
            addChild(leftBack);
        } else {

            // Past half, the left fill stays at 180 and the right fill turns instead, so 0.75
            // gives -90, and it is added last.
            leftFill.setRotation(180);
            rightFill.setRotation(180 - 360 * val);

            addChild(rightBack);
            addChild(leftFill);
            addChild(leftBack);
            addChild(rightFill);
        }

    }

    public float getWidth() {
        return rightFill.getX() + rightFill.getWidth();
    }

    public float getHeight() {
        return rightFill.getHeight();
    }

    @Override
    public float getX() {
        return x;
    }

}
