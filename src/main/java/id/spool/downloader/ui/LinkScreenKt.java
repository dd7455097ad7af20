/*
 * Draws the link-inspection screen from the shared link state in Spool.INSTANCE and runs the
 * actions behind its controls. LinkScreen reads that state on every run. The input text sets the
 * placeholder, the Paste/Clear label and whether Find is enabled. The loading flag shows a
 * progress bar. The error, the items and loading together pick one of four outcomes: an error
 * block, the item list, a hint section or nothing. A remembered detail state holds the MediaItem
 * whose sheet is open; SelectItemAction sets it and clearSelection empties it. The private helpers
 * below do the work of the callbacks, and each public static method only forwards to one of them.
 */
package id.spool.downloader.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import id.spool.downloader.Spool;
import id.spool.downloader.ig.IgError;
import id.spool.downloader.ig.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocalsKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.CapturedAction;
import unnamed.CapturedFunction;
import unnamed.CapturedPairFunction;
import unnamed.ComponentsKt;
import unnamed.CapturedStateAction;
import unnamed.MangledMembers;
import unnamed.Modifiers;
import unnamed.KeyboardOptionSet;
import unnamed.CapturedPairAction;
import unnamed.NodeUpdater;
import unnamed.PaddingSpec;
import unnamed.ProgressIndicators;
import unnamed.RecomposeLambda;
import unnamed.RoundedShapes;
import unnamed.SolidFill;
import unnamed.SpacedArrangement;
import unnamed.SpacingAlignment;
import unnamed.StatelessAction;
import unnamed.StatelessFunction;
import unnamed.TextComposables;
import unnamed.TextStyleSpec;

public final class LinkScreenKt {
    /**
     * Bit 0 of changed and whether changed is non-zero go to shouldExecute; when it declines, the whole body
     * is skipped through skipToGroupEnd. Throughout this method endGroup(true) closes a
     * startReusableNode and endGroup(false) closes a startReplaceGroup, in the reverse order of
     * opening, so any added node or branch must keep that pairing.
     */
    public static final void LinkScreen(Composer composer, int changed) {
        // Closed by endRestartGroup at the end of the method, which is where the rerun block for
        // this call is attached.
        composer.startRestartGroup(-804593603);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            // Every state value read below comes from this one shared link object.
            Spool.LinkState link = Spool.INSTANCE.getLink();
            // The context is captured only by the paste callback, and the focus control only by
            // the done-action and Find callbacks.
            Context ctx = (Context) composer.consume(AndroidCompositionLocalsKt.getLocalContext());
            FocusManager scope = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
            // The detail state is created once, while the remembered slot still holds the EMPTY
            // marker, and starts at null so no sheet shows. Later runs get the same state object
            // back, which keeps a selection across reruns and lets the callbacks below capture it
            // without a change check.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState detail = (MutableState) remembered;
            Modifier fillMaxSize = Modifiers.FILL_MAX_SIZE;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            // The compound key hash and local map are read again right before each nested node
            // below rather than reused from here.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            // Emit a layout node: measure policy, locals, key hash, then modifier
            composer.startReusableNode();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // inserting chooses between building a new node from UiNode.FACTORY and reusing the
            // current one; the same pair of branches repeats for every node in this method.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, setPolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, setLocals, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(composer, setKeyHash, Integer.valueOf(keyHash));
            // Only this outer column uses set plus commitKeyHash; the nested nodes pass their hash
            // through NodeUpdater.setKeyHash instead.
            NodeUpdater.commitKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, setModifier, modifier);
            Modifier base = Modifier.Companion;
            // The card modifier is built outward from the empty base: symmetric padding of 16 and
            // 8, full width, then a clip to rounded(14). The next step adds the surface color as a
            // background and 14 inner padding.
            Modifier card = ClipKt.clip(SizeKt.fillMaxWidth(Modifiers.paddingSymmetric(base, 16.0F, 8.0F), 1.0F),
                    RoundedShapes.rounded(14.0F));
            C colors = C.INSTANCE;
            long surface = colors.getSurface();
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier cardModifier = Modifiers.paddingAll(Modifiers.background(card, surface, rectangle), 14.0F);
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int cardKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, cardPolicy);
            NodeUpdater.set(composer, setLocals, cardLocals);
            NodeUpdater.setKeyHash(cardKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, cardMaterialized);
            // Full-width box that holds both the placeholder text and the text field, aligned
            // CENTER_START and passed 44 through heightInDefault.
            Modifier inputBox = Modifiers.heightInDefault(SizeKt.fillMaxWidth(base, 1.0F), 44.0F, 0.0F, 2);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, inputBox);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, boxPolicy);
            NodeUpdater.set(composer, setLocals, boxLocals);
            NodeUpdater.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, boxMaterialized);
            // The placeholder shows only while the input is exactly empty. A one-space input hides
            // it, yet Find stays off because that input is blank.
            if (link.getInput().length() == 0) {
                composer.startReplaceGroup(1604314189);
                TextComposables.text("Paste a reel, post, story, highlight or profile link", null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0,
                        TextStyleSpec.copyDefault(T.INSTANCE.getBody(), colors.getFaint(), 0L, null, null, 0L, 0L,
                                null, 16777214),
                        composer, 6, 0, 131070);
            } else {
                // The empty branch still opens its own group, so either branch opens and closes
                // exactly one group.
                composer.startReplaceGroup(-1805773513);
            }
            composer.endReplaceGroup();
            String input = link.getInput();
            T typography = T.INSTANCE;
            TextStyle body = typography.getBody();
            FontFamily mono = typography.getMono();
            // The input text style is the body style copied with TextUnitKt.getSp(13) and the mono
            // family.
            TextStyle inputStyle = TextStyleSpec.copyDefault(body, 0L, TextUnitKt.getSp(13), null, mono, 0L, 0L, null, 16777181);
            Brush cursor = SolidFill.of(colors.getAccent());
            Modifier inputModifier = SizeKt.fillMaxWidth(base, 1.0F);
            KeyboardOptions keyboardOptions = KeyboardOptionSet.of(2, 115);
            // The done-action callback is rebuilt only when changedInstance reports that scope
            // changed or when nothing is stored yet; otherwise the stored object is handed to
            // KeyboardActions again.
            boolean scopeChanged = composer.changedInstance(scope);
            Object onDone = composer.rememberedValue();
            if (scopeChanged || onDone == empty) {
                onDone = new CapturedFunction(scope, (byte) 3);
                composer.updateRememberedValue(onDone);
            }
            KeyboardActions keyboardActions = new KeyboardActions(null, (Function1) onDone, null, null, null, null);
            // The value-change callback follows the same remember pattern, keyed on the link state
            // object.
            boolean linkChanged = composer.changedInstance(link);
            Object onValueChange = composer.rememberedValue();
            if (linkChanged || onValueChange == empty) {
                onValueChange = new CapturedFunction(link, (byte) 4);
                composer.updateRememberedValue(onValueChange);
            }
            BasicTextFieldKt.BasicTextField(input, (Function1) onValueChange, inputModifier, true, false, inputStyle, keyboardOptions,
                    keyboardActions, false, 3, 0, null, null, null, cursor, null, composer, 806879616, 0, 48408);
            // Closes the input box node.
            composer.endNode();
            // Gap of 10 between the input box and the button row.
            SpacerKt.Spacer(Modifiers.height(base, 10.0F), composer, 0);
            // Button row with 8 of spacing between Paste/Clear and Find.
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)),
                    Alignment.Companion.getTop(), composer, 6);
            int buttonRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, buttonRowPolicy);
            NodeUpdater.set(composer, setLocals, buttonRowLocals);
            NodeUpdater.setKeyHash(buttonRowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, buttonRowMaterialized);
            // Example: empty input gives Paste, while any text, even spaces, gives Clear.
            // pasteOrClear below branches on the same length test.
            String ghostLabel = link.getInput().length() == 0 ? "Paste" : "Clear";
            Modifier ghostModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // Using | instead of || makes both changedInstance calls run every time; the callback
            // is rebuilt if either link or ctx changed.
            boolean pasteChanged = composer.changedInstance(link) | composer.changedInstance(ctx);
            Object onPaste = composer.rememberedValue();
            if (pasteChanged || onPaste == empty) {
                onPaste = new CapturedPairAction(link, ctx, (byte) 20);
                composer.updateRememberedValue(onPaste);
            }
            ComponentsKt.GhostButton(ghostLabel, ghostModifier, 0L, (Function0) onPaste, composer, 0, 4);
            // Find gets weight 1.4, against 1.0 for Paste/Clear.
            Modifier findModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.4F, true);
            // Find is enabled only for non-blank input while nothing is loading. Example: input
            // abc gives true but turns false while loading; input of only spaces gives false.
            boolean canFind = !StringsKt.isBlank(link.getInput()) && !link.getLoading();
            // The Find callback is keyed only on the focus scope.
            boolean findChanged = composer.changedInstance(scope);
            Object onFind = composer.rememberedValue();
            if (findChanged || onFind == empty) {
                onFind = new CapturedAction(scope, (byte) 20);
                composer.updateRememberedValue(onFind);
            }
            ComponentsKt.PrimaryButton("Find media", findModifier, canFind, null, (Function0) onFind, composer, 6, 8);
            // Closes the button row here, then the card on the next call.
            composer.endNode();
            composer.endNode();
            // The progress bar shows whenever loading is set, independently of the error, list or
            // hint choice below.
            if (link.getLoading()) {
                composer.startReplaceGroup(-1244702971);
                ProgressIndicators.linearProgress(
                        Modifiers.height(Modifiers.paddingDefault(SizeKt.fillMaxWidth(base, 1.0F), 16.0F, 0.0F, 2), 2.0F),
                        colors.getAccent(), colors.getBg(), 0, 0.0F, composer, 6);
            } else {
                composer.startReplaceGroup(69034651);
            }
            composer.endReplaceGroup();
            // Only one of error block, item list, hint or nothing is drawn, in that priority. With
            // an error set and three items loaded, only the error block appears; the hint also
            // needs loading to be false.
            if (link.getError() != null) {
                composer.startReplaceGroup(-1244697491);
                IgError error = link.getError();
                // The retry callback is remembered once with no change check, since
                // StatelessAction captures no state from this run.
                Object onRetry = composer.rememberedValue();
                if (onRetry == empty) {
                    onRetry = new StatelessAction((byte) 2);
                    composer.updateRememberedValue(onRetry);
                }
                // The error block also gets the page URL of the link state.
                TargetScreenKt.ErrorBlock(error, (Function0) onRetry, link.getPageUrl(), composer, IgError.$stable | 0x30);
                composer.endReplaceGroup();
            } else if (!link.getItems().isEmpty()) {
                composer.startReplaceGroup(69225518);
                Modifier headerModifier = Modifiers.paddingEach(SizeKt.fillMaxWidth(base, 1.0F), 20.0F, 8.0F, 16.0F, 4.0F);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setPolicy, headerPolicy);
                NodeUpdater.set(composer, setLocals, headerLocals);
                NodeUpdater.setKeyHash(headerKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, setModifier, headerMaterialized);
                // Example: one item gives 1 item, and three give 3 items.
                String countLabel = link.getItems().size() + " " + (link.getItems().size() == 1 ? "item" : "items");
                TextStyle metaStyle = TextStyleSpec.copyDefault(typography.getMeta(), 0L, TextUnitKt.getSp(12), null, null, 0L, 0L,
                        null, 16777213);
                TextComposables.text(countLabel, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, metaStyle, composer, 0, 0, 131068);
                // Save all appears only for more than one item; each row still carries its own
                // EnqueueItemAction.
                if (link.getItems().size() > 1) {
                    composer.startReplaceGroup(-146814659);
                    Modifier saveAllBackground = Modifiers.background(
                            ClipKt.clip(Modifiers.height(base, 36.0F), RoundedShapes.rounded(10.0F)),
                            colors.getAccent(), rectangle);
                    boolean saveChanged = composer.changedInstance(link);
                    Object onSaveAll = composer.rememberedValue();
                    // The Save all callback is keyed on the link state instance.
                    if (saveChanged || onSaveAll == empty) {
                        onSaveAll = new CapturedAction(link, (byte) 21);
                        composer.updateRememberedValue(onSaveAll);
                    }
                    // The click handler sits between the clipped accent background and the padding
                    // of 12.
                    Modifier saveAllModifier = Modifiers.paddingDefault(
                            MangledMembers.clickable(saveAllBackground, false, null, (Function0) onSaveAll, 15), 12.0F, 0.0F, 2);
                    MeasurePolicy saveAllBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int saveAllBoxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap saveAllBoxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier saveAllBoxMaterialized = ComposedModifierKt.materializeModifier(composer, saveAllModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, saveAllBoxPolicy);
                    NodeUpdater.set(composer, setLocals, saveAllBoxLocals);
                    NodeUpdater.setKeyHash(saveAllBoxKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(composer, setModifier, saveAllBoxMaterialized);
                    MeasurePolicy saveAllRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                    int saveAllRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap saveAllRowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier saveAllRowMaterialized = ComposedModifierKt.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, saveAllRowPolicy);
                    NodeUpdater.set(composer, setLocals, saveAllRowLocals);
                    NodeUpdater.setKeyHash(saveAllRowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(composer, setModifier, saveAllRowMaterialized);
                    // The down icon, a 6-wide spacer and the label all use the on-accent color.
                    ComponentsKt.IconDown(colors.getOnAccent(), 14.0F, composer, 48, 0);
                    SpacerKt.Spacer(Modifiers.width(6.0F), composer, 0);
                    long saveAllSize = TextUnitKt.getSp(13);
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    TextComposables.text("Save all", null, colors.getOnAccent(), saveAllSize, semiBold, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058);
                    // Closes the Save all row node, then the Save all box node, then the Save all
                    // replace group.
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-255861408);
                    composer.endReplaceGroup();
                }
                // Closes the header row node.
                composer.endNode();
                PaddingValues listPadding = new PaddingSpec(16.0F, 4.0F, 16.0F, 4.0F);
                boolean listChanged = composer.changedInstance(link);
                Object listContent = composer.rememberedValue();
                // Only link is checked for change. detail is the same remembered state object on
                // every run, so a callback holding it always writes the current selection.
                if (listChanged || listContent == empty) {
                    listContent = new CapturedPairFunction(link, detail, (byte) 20);
                    composer.updateRememberedValue(listContent);
                }
                LazyDslKt.LazyColumn(null, null, listPadding, false, null, null, null, false, null, (Function1) listContent, composer,
                        384, 507);
                composer.endReplaceGroup();
            } else if (!link.getLoading()) {
                composer.startReplaceGroup(-1244653341);
                Modifier hintModifier = Modifiers.paddingSymmetric(base, 24.0F, 24.0F);
                MeasurePolicy hintPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                int hintKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap hintLocals = composer.getCurrentCompositionLocalMap();
                Modifier hintMaterialized = ComposedModifierKt.materializeModifier(composer, hintModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setPolicy, hintPolicy);
                NodeUpdater.set(composer, setLocals, hintLocals);
                NodeUpdater.setKeyHash(hintKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, setModifier, hintMaterialized);
                ComponentsKt.SectionLabel("Works with", null, composer, 6, 2);
                SpacerKt.Spacer(Modifiers.height(base, 10.0F), composer, 0);
                // The loop gets its own group and emits one text per fixed feature string, four in
                // all.
                composer.startReplaceGroup(-1637949699);
                for (String feature : (List<String>) CollectionsKt.listOf(new String[]{"Reels and posts, with every carousel slide",
                        "Stories and highlights", "Share links from the Instagram app", "Profile links open in Target"})) {
                    TextStyle featureStyle = TextStyleSpec.copyDefault(T.INSTANCE.getSmall(), C.INSTANCE.getText(), 0L,
                            null, null, 0L, 0L, null, 16777214);
                    TextComposables.text(feature, Modifiers.paddingDefault(base, 0.0F, 3.0F, 1), 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, featureStyle, composer, 48, 0, 131068);
                }
                composer.endReplaceGroup();
                // Gap of 14 before the share tip.
                SpacerKt.Spacer(Modifiers.height(base, 14.0F), composer, 0);
                TextComposables.text("Tip: in Instagram, tap Share, then Spool.", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, T.INSTANCE.getSmall(), composer, 6, 0, 131070);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Loading with no error and no items produces an empty group, so the progress bar
                // alone marks the wait.
                composer.startReplaceGroup(71042459);
                composer.endReplaceGroup();
            }
            // Closes the outer column, so the detail sheet below is emitted after the column
            // rather than inside it.
            composer.endNode();
            // Read on every run; null means no sheet is drawn.
            MediaItem selected = selectedItem(detail);
            if (selected == null) {
                composer.startReplaceGroup(568544128);
            } else {
                composer.startReplaceGroup(568544129);
                List siblings;
                // Siblings exist only for items with a parentPk; a standalone item gets
                // an empty list.
                if (selected.getParentPk() != null) {
                    // Slides of the same carousel as the selected item
                    SnapshotStateList items = link.getItems();
                    ArrayList sameCarousel = new ArrayList<>();
                    siblings = sameCarousel;
                    // Walks the current item list in order and keeps each item whose parentPk
                    // Intrinsics.areEqual matches the selected one, so the sheet receives the slides
                    // in list order.
                    ListIterator iterator = items.listIterator();
                    while (iterator.hasNext()) {
                        Object other = iterator.next();
                        if (Intrinsics.areEqual(((MediaItem) other).getParentPk(), selected.getParentPk())) {
                            sameCarousel.add(other);
                        }
                    }
                } else {
                    siblings = CollectionsKt.emptyList();
                }
                // The dismiss callback is remembered once; as with the list content, detail never
                // changes identity, so no change check is needed.
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new CapturedStateAction(detail, (byte) 9);
                    composer.updateRememberedValue(onDismiss);
                }
                DetailSheetKt.DetailSheet(selected, siblings, (Function0) onDismiss, composer, MediaItem.$stable | 0x180);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, a RecomposeLambda carrying the same changed value is stored as
        // that scope's block.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RecomposeLambda(changed, (byte) 2));
        }
    }

    /**
     * Unchecked cast of the state value; it is null while nothing is selected.
     */
    private static final MediaItem selectedItem(MutableState state) {
        return (MediaItem) state.getValue();
    }

    /**
     * Package-private so SelectItemAction can store a row's item; storing null removes the
     * selection, as clearSelection does.
     */
    static final void setSelectedItem(MutableState state, MediaItem value) {
        state.setValue(value);
    }

    /**
     * Clears focus from scope before calling Spool.INSTANCE.inspect(); every callback helper here
     * returns the Unit singleton.
     */
    private static final Unit runInspect(FocusManager scope, KeyboardActionScope keyboard) {
        scope.clearFocus(false);
        Spool.INSTANCE.inspect();
        return Unit.INSTANCE;
    }

    private static final Unit updateInput(Spool.LinkState link, String s) {
        link.setInput(s);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same empty-input test as the Paste/Clear label: empty input reads the clipboard,
     * and any other input resets the screen.
     */
    private static final Unit pasteOrClear(Spool.LinkState it, Context ctx) {
        if (it.getInput().length() == 0) {
            // The clipboard service is cast to
            // ClipboardManager.
            Object systemService = ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManager cm = (ClipboardManager) systemService;
            ClipData.Item first = null;
            // With no primary clip, first stays null; otherwise the first entry of the clip is
            // taken.
            ClipData primaryClip = cm.getPrimaryClip();
            if (primaryClip != null) {
                first = primaryClip.getItemAt(0);
            }
            ClipData.Item item = first;
            // coerceToText turns the entry into text. A missing clip or missing text ends as an
            // empty string, which the blank check treats the same as an empty clipboard.
            CharSequence charSequence = item != null ? item.coerceToText(ctx) : null;
            String text = charSequence != null ? charSequence.toString() : null;
            if (text == null) {
                text = "";
            }
            if (StringsKt.isBlank(text)) {
                Spool.INSTANCE.toast("Clipboard is empty");
            } else {
                // The text is trimmed before it is stored, so abc followed by a newline becomes
                // abc. Inspect then runs at once, without a press of Find.
                it.setInput(StringsKt.trim((CharSequence) text).toString());
                Spool.INSTANCE.inspect();
            }
        } else {
            // Clear resets only the input, the items and the error; the loading flag and the page
            // URL keep their values.
            it.setInput("");
            it.getItems().clear();
            it.setError(null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the same focus-then-inspect steps as runInspect, for callbacks that receive only the
     * scope.
     */
    private static final Unit runInspectAfterClear(FocusManager scope) {
        scope.clearFocus(false);
        Spool.INSTANCE.inspect();
        return Unit.INSTANCE;
    }

    /**
     * Starts an inspect without touching focus.
     */
    private static final Unit inspectNow() {
        Spool.INSTANCE.inspect();
        return Unit.INSTANCE;
    }

    /**
     * Passes the whole list behind the state list in one enqueue call rather than one call per
     * item.
     */
    private static final Unit enqueueAll(Spool.LinkState it) {
        SnapshotStateList items = it.getItems();
        Spool.INSTANCE.enqueue(items.toList());
        return Unit.INSTANCE;
    }

    /**
     * Registers one interval that covers every current item. Keys come from the StatelessFunction
     * through ItemKeyFunction, every content type is null, and ItemRowContent draws each row with
     * access to detail.
     */
    private static final Unit buildItems(Spool.LinkState link, MutableState detail, LazyListScope listScope) {
        SnapshotStateList items = link.getItems();
        StatelessFunction key = new StatelessFunction((byte) 27);
        NullKeyFunction contentType = NullKeyFunction.INSTANCE;
        // The size is fixed when the interval is added. The key, type and row functions hold the
        // list itself and read it by index when they are called.
        int size = items.size();
        ItemKeyFunction keys = new ItemKeyFunction(key, items);
        ContentTypeFunction contentTypes = new ContentTypeFunction(contentType, items);
        ItemRowContent rowContent = new ItemRowContent(items, detail);
        ComposableLambda block = ComposableLambdaKt.composableLambdaInstance(802480018, true, rowContent);
        listScope.items(size, keys, contentTypes, (Function4) block);
        return Unit.INSTANCE;
    }

    /**
     * The row key is the item's own getKey value.
     */
    private static final Object itemKeyOf(MediaItem it) {
        return it.getKey();
    }

    private static final Unit clearSelection(MutableState state) {
        setSelectedItem(state, null);
        return Unit.INSTANCE;
    }

    /**
     * Re-runs LinkScreen with bit 0 forced on in changed before updateChangedFlags; for example,
     * changed = 0 becomes updateChangedFlags(1).
     */
    private static final Unit renderAt(int changed, Composer composer, int force) {
        LinkScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Each public method from here down only forwards its arguments unchanged to the matching
     * private helper above.
     */
    public static Unit enqueueAllItems(Spool.LinkState link) {
        return enqueueAll(link);
    }

    public static Unit inspectLink() {
        return inspectNow();
    }

    public static Unit onInputChanged(Spool.LinkState link, String input) {
        return updateInput(link, input);
    }

    public static Object itemKey(MediaItem item) {
        return itemKeyOf(item);
    }

    public static Unit clearDetail(MutableState state) {
        return clearSelection(state);
    }

    public static Unit onClearInspect(FocusManager scope) {
        return runInspectAfterClear(scope);
    }

    public static Unit renderLinkScreen(int changed, Composer composer, int force) {
        return renderAt(changed, composer, force);
    }

    public static Unit onImeInspect(FocusManager scope, KeyboardActionScope keyboard) {
        return runInspect(scope, keyboard);
    }

    public static Unit pasteOrClearInput(Spool.LinkState link, Context ctx) {
        return pasteOrClear(link, ctx);
    }

    public static Unit buildItemList(Spool.LinkState link, MutableState detail, LazyListScope listScope) {
        return buildItems(link, detail, listScope);
    }
}
