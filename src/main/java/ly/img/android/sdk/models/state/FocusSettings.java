/*
 * The focus (tilt-shift) effect: mode, centre, angle, inner and outer radius, intensity. Position
 * is kept relative to the image rect (x to its width, y to its height) and radii relative to its
 * shorter side; a ScaleContext maps them to a given rect and back.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Rect;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

public class FocusSettings extends Settings<FocusSettings.Event> {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        MODE,
        POSITION,
        GRADIENT_RADIUS,
        INTENSITY,
        PREVIEW_DIRTY,
    }

    @RevertibleField
    private FocusEditorTool.MODE focusMode = FocusEditorTool.MODE.NO_FOCUS;
    @RevertibleField
    private float focusX = .5f, focusY = .5f, focusAngle = 0, focusInnerRadius = .1f, focusOuterRadius = .3f;
    @RevertibleField
    private float intensity = .5f;

    public FocusSettings() {
        super(Event.class);
    }

    private void changed(Event event) {
        notifyPropertyChanged(event);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public FocusEditorTool.MODE getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(FocusEditorTool.MODE focusMode) {
        this.focusMode = focusMode;
        changed(Event.MODE);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        changed(Event.INTENSITY);
    }

    public ScaleContext generateScaledContext(Rect imageRect) {
        return new ScaleContext(imageRect);
    }

    /**
     * The focus values in the coordinates of one rect.
     */
    public class ScaleContext {
        private final Rect rect;

        public ScaleContext(Rect rect) {
            this.rect = rect;
        }

        private float minSide() {
            return Math.min(rect.width(), rect.height());
        }

        public float getFocusX() {
            return focusX * rect.width() + rect.left;
        }

        public float getFocusY() {
            return focusY * rect.height() + rect.top;
        }

        public float getFocusAngle() {
            return focusAngle;
        }

        public float getFocusInnerRadius() {
            return focusInnerRadius * minSide();
        }

        /**
         * @return the outer radius as drawn: never inside the inner radius
         */
        public float getFocusOuterRadius() {
            return Math.max(focusOuterRadius, focusInnerRadius) * minSide();
        }

        /**
         * @return the outer radius as set
         */
        public float getRealFocusOuterRadius() {
            return focusOuterRadius * minSide();
        }

        public void setFocusOuterRadius(float outerRadius) {
            if (minSide() > 0) {
                focusOuterRadius = outerRadius / minSide();
                changed(Event.GRADIENT_RADIUS);
            }
        }

        /**
         * Sets centre, angle and inner radius, in this rect's coordinates; ignored for an empty rect.
         */
        public void setFocusPosition(float x, float y, float angle, float innerRadius) {
            if (minSide() > 0) {
                focusX = (x - rect.left) / rect.width();
                focusY = (y - rect.top) / rect.height();
                focusAngle = angle;
                focusInnerRadius = innerRadius / minSide();
                changed(Event.POSITION);
            }
        }
    }
}
