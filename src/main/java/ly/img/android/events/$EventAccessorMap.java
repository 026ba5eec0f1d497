/*
 * Maps each listener class to the accessor class that routes its events; PESDKEvents looks a
 * registered object's class (or its nearest superclass) up here.
 */
package ly.img.android.events;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.layer.$PictureGlLayer_EventAccessor;
import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.layer.$FocusUILayer_EventAccessor;
import ly.img.android.sdk.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.layer.$TextGlLayer_EventAccessor;
import ly.img.android.sdk.layer.TextGlLayer;
import ly.img.android.sdk.layer.FrameGlLayer;
import ly.img.android.sdk.models.state.layer.$BrushLayerSettings_EventAccessor;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.operator.preview.$GlAdjustOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.$GlClarityOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.$GlFilterOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.$GlFocusOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.$GlLayerOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.$GlLoadOperation_EventAccessor;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.sdk.operator.preview.GlClarityOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlFocusOperation;
import ly.img.android.sdk.operator.preview.GlLayerOperation;
import ly.img.android.sdk.operator.preview.GlLoadOperation;
import ly.img.android.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.ui.panels.AdjustmentToolPanel;
import ly.img.android.ui.panels.BrushToolPanel;
import ly.img.android.ui.panels.MenuToolPanel;
import ly.img.android.ui.panels.StickerOptionToolPanel;
import ly.img.android.ui.panels.TextOptionToolPanel;
import ly.img.android.ui.panels.TransformToolPanel;

/**
 * Holds one fixed lookup table from a listener class to its accessor class. The static block below
 * fills it during class initialisation, so every entry is present before any code can read the
 * field.
 */
public class $EventAccessorMap {
    /**
     * Lookup goes by exact Class key. For example, get(TextGlLayer.class) returns
     * $TextGlLayer_EventAccessor.class, while a class without its own entry, such as a subclass of
     * a listed class, gets null from HashMap.get.
     */
    public static final Map<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

    static {
        // Each put pairs a class with the accessor named after it. Every key appears once, so no
        // put overwrites another, and the order of the puts has no effect on lookups.
        classAccessorsMap.put(FrameGlLayer.class, $FrameGlLayer_EventAccessor.class);
        classAccessorsMap.put(FocusUILayer.class, $FocusUILayer_EventAccessor.class);
        classAccessorsMap.put(TextGlLayer.class, $TextGlLayer_EventAccessor.class);
        // BrushLayerSettings is the one entry from the models.state.layer package; the other layer
        // entries come from sdk.layer.
        classAccessorsMap.put(BrushLayerSettings.class, $BrushLayerSettings_EventAccessor.class);
        classAccessorsMap.put(PictureGlLayer.class, $PictureGlLayer_EventAccessor.class);
        // Entries for the operator.preview classes, six in all, each mapped to the accessor of the
        // same name.
        classAccessorsMap.put(GlAdjustOperation.class, $GlAdjustOperation_EventAccessor.class);
        classAccessorsMap.put(GlClarityOperation.class, $GlClarityOperation_EventAccessor.class);
        classAccessorsMap.put(GlFilterOperation.class, $GlFilterOperation_EventAccessor.class);
        classAccessorsMap.put(GlFocusOperation.class, $GlFocusOperation_EventAccessor.class);
        classAccessorsMap.put(GlLayerOperation.class, $GlLayerOperation_EventAccessor.class);
        classAccessorsMap.put(GlLoadOperation.class, $GlLoadOperation_EventAccessor.class);
        // Entries for the ui.panels classes, six in all. A listener class added elsewhere needs
        // its own put here, or looking it up returns null.
        classAccessorsMap.put(AdjustmentToolPanel.class, $AdjustmentToolPanel_EventAccessor.class);
        classAccessorsMap.put(BrushToolPanel.class, $BrushToolPanel_EventAccessor.class);
        classAccessorsMap.put(MenuToolPanel.class, $MenuToolPanel_EventAccessor.class);
        classAccessorsMap.put(StickerOptionToolPanel.class, $StickerOptionToolPanel_EventAccessor.class);
        classAccessorsMap.put(TextOptionToolPanel.class, $TextOptionToolPanel_EventAccessor.class);
        classAccessorsMap.put(TransformToolPanel.class, $TransformToolPanel_EventAccessor.class);
    }
}
