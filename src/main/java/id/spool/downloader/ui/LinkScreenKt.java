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

import unnamed.AndroidLocals;
import unnamed.BoxLayout;
import unnamed.CapturedAction;
import unnamed.CapturedFunction;
import unnamed.CapturedPairFunction;
import unnamed.CapturedStateAction;
import unnamed.Closer;
import unnamed.ColumnLayout;
import unnamed.ColumnPolicy;
import unnamed.ComposableBlock;
import unnamed.ComposerDefaults;
import unnamed.EmptyList;
import unnamed.EmptyMarker;
import unnamed.EmptyModifier;
import unnamed.Equality;
import unnamed.FillModifier;
import unnamed.FocusControl;
import unnamed.FontFamilySpec;
import unnamed.FontWeightSpec;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalArrangement;
import unnamed.Iterables;
import unnamed.KeyboardActionContext;
import unnamed.KeyboardActionSet;
import unnamed.KeyboardOptionSet;
import unnamed.LayoutHelpers;
import unnamed.LayoutPolicy;
import unnamed.LazyInterval;
import unnamed.LazyListBuilder;
import unnamed.LazyListContent;
import unnamed.Lexer;
import unnamed.LocalValueMap;
import unnamed.ModifierOps;
import unnamed.MutableValueState;
import unnamed.NoArgFunction;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.OneArgFunction;
import unnamed.PaddingSpec;
import unnamed.ProgressIndicators;
import unnamed.RecomposeLambda;
import unnamed.RestartScope;
import unnamed.RoundedShapes;
import unnamed.RowLayout;
import unnamed.RowPolicy;
import unnamed.RowScopeModifiers;
import unnamed.ShapeDefaults;
import unnamed.ShapeSpec;
import unnamed.SizeModifiers;
import unnamed.SolidFill;
import unnamed.SpacedArrangement;
import unnamed.SpacingAlignment;
import unnamed.StateFactory;
import unnamed.StateList;
import unnamed.StateListAccess;
import unnamed.StatelessAction;
import unnamed.StatelessFunction;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.TextComposables;
import unnamed.TextFields;
import unnamed.TextStyleSpec;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiConstants;
import unnamed.UiLocals;
import unnamed.UiModifier;
import unnamed.UiNode;
import unnamed.UiUnits;
import unnamed.UnitResult;
import unnamed.VerticalAlignment;
import unnamed.VerticalArrangement;

public final class LinkScreenKt {
    /**
     * Bit 0 of i and whether i is non-zero go to shouldExecute; when it declines, the whole body
     * is skipped through skipToGroupEnd. Throughout this method endGroup(true) closes a
     * startReusableNode and endGroup(false) closes a startReplaceGroup, in the reverse order of
     * opening, so any added node or branch must keep that pairing.
     */
    public static final void LinkScreen(UiComposer composerArg, int i) {
        UiComposerImpl composer = (UiComposerImpl) composerArg;
        // Closed by endRestartGroup at the end of the method, which is where the rerun block for
        // this call is attached.
        composer.startRestartGroup(-804593603);
        if (composer.shouldExecute(i & 1, i != 0)) {
            // Every state value read below comes from this one shared link object.
            Spool.LinkState link = Spool.INSTANCE.getLink();
            // The context is captured only by the paste callback, and the focus control only by
            // the done-action and Find callbacks.
            Context ctx = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            FocusControl scope = (FocusControl) composer.consume(UiLocals.LOCAL_FOCUS);
            // The detail state is created once, while the remembered slot still holds the EMPTY
            // marker, and starts at null so no sheet shows. Later runs get the same state object
            // back, which keeps a selection across reruns and lets the callbacks below capture it
            // without a change check.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (remembered == empty) {
                remembered = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(remembered);
            }
            MutableValueState detail = (MutableValueState) remembered;
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            VerticalArrangement top = Closer.TOP;
            HorizontalAlignment start = UiConstants.START;
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(top, start, composer, 0);
            // The compound key hash and local map are read again right before each nested node
            // below rather than reused from here.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentLocalMap();
            UiModifier modifier = ModifierOps.materialize(composer, fillMaxSize);
            // Emit a layout node: measure policy, locals, key hash, then modifier
            composer.startReusableNode();
            NodeFactory factory = UiNode.FACTORY;
            // inserting chooses between building a new node from UiNode.FACTORY and reusing the
            // current one; the same pair of branches repeats for every node in this method.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = UiConstants.SET_POLICY;
            NodeUpdater.set(composer, setPolicy, columnPolicy);
            NodeSetter setLocals = UiConstants.SET_LOCALS;
            NodeUpdater.set(composer, setLocals, locals);
            NodeSetter setKeyHash = UiConstants.SET_KEY_HASH;
            NodeUpdater.set(composer, setKeyHash, Integer.valueOf(keyHash));
            // Only this outer column uses set plus commitKeyHash; the nested nodes pass their hash
            // through Strings.setKeyHash instead.
            NodeUpdater.commitKeyHash(composer);
            NodeSetter setModifier = UiConstants.SET_MODIFIER;
            NodeUpdater.set(composer, setModifier, modifier);
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The card modifier is built outward from the empty base: symmetric padding of 16 and
            // 8, full width, then a clip to rounded(14). The next step adds the surface color as a
            // background and 14 inner padding.
            UiModifier card = ModifierOps.clip(SizeModifiers.fillMaxWidth(Iterables.paddingSymmetric(base, 16.0F, 8.0F), 1.0F),
                    RoundedShapes.rounded(14.0F));
            C colors = C.INSTANCE;
            long surface = colors.getSurface_0d7_KjU();
            ShapeSpec rectangle = ShapeDefaults.RECTANGLE;
            UiModifier cardModifier = Iterables.paddingAll(Iterables.background(card, surface, rectangle), 14.0F);
            ColumnPolicy cardPolicy = ColumnLayout.columnPolicy(top, start, composer, 0);
            int cardKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap cardLocals = composer.currentLocalMap();
            UiModifier cardMaterialized = ModifierOps.materialize(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, cardPolicy);
            NodeUpdater.set(composer, setLocals, cardLocals);
            Strings.setKeyHash(cardKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, cardMaterialized);
            // Full-width box that holds both the placeholder text and the text field, aligned
            // CENTER_START and passed 44 through heightInDefault.
            UiModifier inputBox = SizeModifiers.heightInDefault(SizeModifiers.fillMaxWidth(base, 1.0F), 44.0F, 0.0F, 2);
            LayoutPolicy boxPolicy = BoxLayout.boxPolicy(UiConstants.CENTER_START, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap boxLocals = composer.currentLocalMap();
            UiModifier boxMaterialized = ModifierOps.materialize(composer, inputBox);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, boxPolicy);
            NodeUpdater.set(composer, setLocals, boxLocals);
            Strings.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, boxMaterialized);
            // The placeholder shows only while the input is exactly empty. A one-space input hides
            // it, yet Find stays off because that input is blank.
            if (link.getInput().length() == 0) {
                composer.startReplaceGroup(1604314189);
                TextComposables.text("Paste a reel, post, story, highlight or profile link", null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0,
                        TextStyleSpec.copyDefault(T.INSTANCE.getBody(), colors.getFaint_0d7_KjU(), 0L, null, null, 0L, 0L,
                                null, 16777214),
                        composer, 6, 0, 131070);
            } else {
                // The empty branch still opens its own group, so either branch opens and closes
                // exactly one group.
                composer.startReplaceGroup(-1805773513);
            }
            composer.endGroup(false);
            String input = link.getInput();
            T typography = T.INSTANCE;
            TextStyleSpec body = typography.getBody();
            FontFamilySpec mono = typography.getMono();
            // The input text style is the body style copied with UiUnits.sp(13) and the mono
            // family.
            TextStyleSpec inputStyle = TextStyleSpec.copyDefault(body, 0L, UiUnits.sp(13), null, mono, 0L, 0L, null, 16777181);
            SolidFill cursor = new SolidFill(colors.getAccent_0d7_KjU());
            UiModifier inputModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            KeyboardOptionSet keyboardOptions = new KeyboardOptionSet(2, 115);
            // The done-action callback is rebuilt only when changedInstance reports that scope
            // changed or when nothing is stored yet; otherwise the stored object is handed to
            // KeyboardActionSet again.
            boolean scopeChanged = composer.changedInstance(scope);
            Object onDone = composer.rememberedValue();
            if (scopeChanged || onDone == empty) {
                onDone = new CapturedFunction(scope, (byte) 3);
                composer.updateRememberedValue(onDone);
            }
            KeyboardActionSet keyboardActions = new KeyboardActionSet((OneArgFunction) onDone, null, 61);
            // The value-change callback follows the same remember pattern, keyed on the link state
            // object.
            boolean linkChanged = composer.changedInstance(link);
            Object onValueChange = composer.rememberedValue();
            if (linkChanged || onValueChange == empty) {
                onValueChange = new CapturedFunction(link, (byte) 4);
                composer.updateRememberedValue(onValueChange);
            }
            TextFields.basicTextField(input, (OneArgFunction) onValueChange, inputModifier, false, inputStyle, keyboardOptions,
                    keyboardActions, false, 3, 0, null, null, cursor, null, composer, 806879616, 48408);
            // Closes the input box node.
            composer.endGroup(true);
            // Gap of 10 between the input box and the button row.
            UiUnits.spacer(composer, SizeModifiers.height(base, 10.0F));
            // Button row with 8 of spacing between Paste/Clear and Find.
            RowPolicy buttonRowPolicy = RowLayout.rowPolicy(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)),
                    UiConstants.TOP, composer, 6);
            int buttonRowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap buttonRowLocals = composer.currentLocalMap();
            UiModifier buttonRowMaterialized = ModifierOps.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, buttonRowPolicy);
            NodeUpdater.set(composer, setLocals, buttonRowLocals);
            Strings.setKeyHash(buttonRowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, setModifier, buttonRowMaterialized);
            // Example: empty input gives Paste, while any text, even spaces, gives Clear.
            // pasteOrClear below branches on the same length test.
            String ghostLabel = link.getInput().length() == 0 ? "Paste" : "Clear";
            UiModifier ghostModifier = RowScopeModifiers.weight(1.0F);
            // Using | instead of || makes both changedInstance calls run every time; the callback
            // is rebuilt if either link or ctx changed.
            boolean pasteChanged = composer.changedInstance(link) | composer.changedInstance(ctx);
            Object onPaste = composer.rememberedValue();
            if (pasteChanged || onPaste == empty) {
                onPaste = new Lexer(link, ctx, (byte) 20);
                composer.updateRememberedValue(onPaste);
            }
            ComponentsKt.GhostButton_cf5BqRc(ghostLabel, ghostModifier, 0L, (NoArgFunction) onPaste, composer, 0, 4);
            // Find gets weight 1.4, against 1.0 for Paste/Clear.
            UiModifier findModifier = RowScopeModifiers.weight(1.4F);
            // Find is enabled only for non-blank input while nothing is loading. Example: input
            // abc gives true but turns false while loading; input of only spaces gives false.
            boolean canFind = !StringUtils.isBlank(link.getInput()) && !link.getLoading();
            // The Find callback is keyed only on the focus scope.
            boolean findChanged = composer.changedInstance(scope);
            Object onFind = composer.rememberedValue();
            if (findChanged || onFind == empty) {
                onFind = new CapturedAction(scope, (byte) 20);
                composer.updateRememberedValue(onFind);
            }
            ComponentsKt.PrimaryButton("Find media", findModifier, canFind, null, (NoArgFunction) onFind, composer, 6, 8);
            // Closes the button row here, then the card on the next call.
            composer.endGroup(true);
            composer.endGroup(true);
            // The progress bar shows whenever loading is set, independently of the error, list or
            // hint choice below.
            if (link.getLoading()) {
                composer.startReplaceGroup(-1244702971);
                ProgressIndicators.linearProgress(
                        SizeModifiers.height(Iterables.paddingDefault(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F, 0.0F, 2), 2.0F),
                        colors.getAccent_0d7_KjU(), colors.getBg_0d7_KjU(), 0, 0.0F, composer, 6);
            } else {
                composer.startReplaceGroup(69034651);
            }
            composer.endGroup(false);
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
                TargetScreenKt.ErrorBlock(error, (NoArgFunction) onRetry, link.getPageUrl(), composer, IgError.$stable | 0x30);
                composer.endGroup(false);
            } else if (!link.getItems().isEmpty()) {
                composer.startReplaceGroup(69225518);
                UiModifier headerModifier = Iterables.paddingEach(SizeModifiers.fillMaxWidth(base, 1.0F), 20.0F, 8.0F, 16.0F, 4.0F);
                VerticalAlignment centerVertically = UiConstants.CENTER_VERTICALLY;
                HorizontalArrangement rowStart = Closer.START;
                RowPolicy headerPolicy = RowLayout.rowPolicy(rowStart, centerVertically, composer, 48);
                int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap headerLocals = composer.currentLocalMap();
                UiModifier headerMaterialized = ModifierOps.materialize(composer, headerModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setPolicy, headerPolicy);
                NodeUpdater.set(composer, setLocals, headerLocals);
                Strings.setKeyHash(headerKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, setModifier, headerMaterialized);
                // Example: one item gives 1 item, and three give 3 items.
                String countLabel = link.getItems().size() + " " + (link.getItems().size() == 1 ? "item" : "items");
                TextStyleSpec metaStyle = TextStyleSpec.copyDefault(typography.getMeta(), 0L, UiUnits.sp(12), null, null, 0L, 0L,
                        null, 16777213);
                TextComposables.text(countLabel, RowScopeModifiers.weight(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, metaStyle, composer, 0, 0, 131068);
                // Save all appears only for more than one item; each row still carries its own
                // EnqueueItemAction.
                if (link.getItems().size() > 1) {
                    composer.startReplaceGroup(-146814659);
                    UiModifier saveAllBackground = Iterables.background(
                            ModifierOps.clip(SizeModifiers.height(base, 36.0F), RoundedShapes.rounded(10.0F)),
                            colors.getAccent_0d7_KjU(), rectangle);
                    boolean saveChanged = composer.changedInstance(link);
                    Object onSaveAll = composer.rememberedValue();
                    // The Save all callback is keyed on the link state instance.
                    if (saveChanged || onSaveAll == empty) {
                        onSaveAll = new CapturedAction(link, (byte) 21);
                        composer.updateRememberedValue(onSaveAll);
                    }
                    // The click handler sits between the clipped accent background and the padding
                    // of 12.
                    UiModifier saveAllModifier = Iterables.paddingDefault(
                            Equality.clickable(saveAllBackground, false, null, (NoArgFunction) onSaveAll, 15), 12.0F, 0.0F, 2);
                    LayoutPolicy saveAllBoxPolicy = BoxLayout.boxPolicy(UiConstants.CENTER, false);
                    int saveAllBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap saveAllBoxLocals = composer.currentLocalMap();
                    UiModifier saveAllBoxMaterialized = ModifierOps.materialize(composer, saveAllModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, saveAllBoxPolicy);
                    NodeUpdater.set(composer, setLocals, saveAllBoxLocals);
                    Strings.setKeyHash(saveAllBoxKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(composer, setModifier, saveAllBoxMaterialized);
                    RowPolicy saveAllRowPolicy = RowLayout.rowPolicy(rowStart, centerVertically, composer, 48);
                    int saveAllRowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap saveAllRowLocals = composer.currentLocalMap();
                    UiModifier saveAllRowMaterialized = ModifierOps.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, saveAllRowPolicy);
                    NodeUpdater.set(composer, setLocals, saveAllRowLocals);
                    Strings.setKeyHash(saveAllRowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(composer, setModifier, saveAllRowMaterialized);
                    // The down icon, a 6-wide spacer and the label all use the on-accent color.
                    ComponentsKt.IconDown_iPRSM58(colors.getOnAccent_0d7_KjU(), 14.0F, composer, 48, 0);
                    UiUnits.spacer(composer, SizeModifiers.width(6.0F));
                    long saveAllSize = UiUnits.sp(13);
                    FontWeightSpec semiBold = FontWeightSpec.SEMI_BOLD;
                    TextComposables.text("Save all", null, colors.getOnAccent_0d7_KjU(), saveAllSize, semiBold, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058);
                    // Closes the Save all row node, then the Save all box node, then the Save all
                    // replace group.
                    composer.endGroup(true);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-255861408);
                    composer.endGroup(false);
                }
                // Closes the header row node.
                composer.endGroup(true);
                PaddingSpec listPadding = new PaddingSpec(16.0F, 4.0F, 16.0F, 4.0F);
                boolean listChanged = composer.changedInstance(link);
                Object listContent = composer.rememberedValue();
                // Only link is checked for change. detail is the same remembered state object on
                // every run, so a callback holding it always writes the current selection.
                if (listChanged || listContent == empty) {
                    listContent = new CapturedPairFunction(link, detail, (byte) 20);
                    composer.updateRememberedValue(listContent);
                }
                LayoutHelpers.lazyColumn(384, 507, null, null, null, composer, null, (OneArgFunction) listContent, null, null,
                        listPadding, false);
                composer.endGroup(false);
            } else if (!link.getLoading()) {
                composer.startReplaceGroup(-1244653341);
                UiModifier hintModifier = Iterables.paddingSymmetric(base, 24.0F, 24.0F);
                ColumnPolicy hintPolicy = ColumnLayout.columnPolicy(top, start, composer, 0);
                int hintKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap hintLocals = composer.currentLocalMap();
                UiModifier hintMaterialized = ModifierOps.materialize(composer, hintModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setPolicy, hintPolicy);
                NodeUpdater.set(composer, setLocals, hintLocals);
                Strings.setKeyHash(hintKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, setModifier, hintMaterialized);
                ComponentsKt.SectionLabel("Works with", null, composer, 6, 2);
                UiUnits.spacer(composer, SizeModifiers.height(base, 10.0F));
                // The loop gets its own group and emits one text per fixed feature string, four in
                // all.
                composer.startReplaceGroup(-1637949699);
                for (String feature : (List<String>) Iterables.listOf(new String[]{"Reels and posts, with every carousel slide",
                        "Stories and highlights", "Share links from the Instagram app", "Profile links open in Target"})) {
                    TextStyleSpec featureStyle = TextStyleSpec.copyDefault(T.INSTANCE.getSmall(), C.INSTANCE.getText_0d7_KjU(), 0L,
                            null, null, 0L, 0L, null, 16777214);
                    TextComposables.text(feature, Iterables.paddingDefault(base, 0.0F, 3.0F, 1), 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, featureStyle, composer, 48, 0, 131068);
                }
                composer.endGroup(false);
                // Gap of 14 before the share tip.
                UiUnits.spacer(composer, SizeModifiers.height(base, 14.0F));
                TextComposables.text("Tip: in Instagram, tap Share, then Spool.", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, T.INSTANCE.getSmall(), composer, 6, 0, 131070);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // Loading with no error and no items produces an empty group, so the progress bar
                // alone marks the wait.
                composer.startReplaceGroup(71042459);
                composer.endGroup(false);
            }
            // Closes the outer column, so the detail sheet below is emitted after the column
            // rather than inside it.
            composer.endGroup(true);
            // Read on every run; null means no sheet is drawn.
            MediaItem selected = selectedItem(detail);
            if (selected == null) {
                composer.startReplaceGroup(568544128);
            } else {
                composer.startReplaceGroup(568544129);
                List siblings;
                // Siblings exist only for items with a parentPk; a standalone item gets
                // EmptyList.INSTANCE.
                if (selected.getParentPk() != null) {
                    // Slides of the same carousel as the selected item
                    StateList items = link.getItems();
                    ArrayList sameCarousel = new ArrayList<>();
                    siblings = sameCarousel;
                    // Walks the current item list in order and keeps each item whose parentPk
                    // Equality.areEqual matches the selected one, so the sheet receives the slides
                    // in list order.
                    ListIterator iterator = items.listIterator();
                    while (iterator.hasNext()) {
                        Object other = iterator.next();
                        if (Equality.areEqual(((MediaItem) other).getParentPk(), selected.getParentPk())) {
                            sameCarousel.add(other);
                        }
                    }
                } else {
                    siblings = EmptyList.INSTANCE;
                }
                // The dismiss callback is remembered once; as with the list content, detail never
                // changes identity, so no change check is needed.
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new CapturedStateAction(detail, (byte) 9);
                    composer.updateRememberedValue(onDismiss);
                }
                DetailSheetKt.DetailSheet(selected, siblings, (NoArgFunction) onDismiss, composer, MediaItem.$stable | 0x180);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, a RecomposeLambda carrying the same i is stored as
        // that scope's block.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RecomposeLambda(i, (byte) 2);
        }
    }

    /**
     * Unchecked cast of the state value; it is null while nothing is selected.
     */
    private static final MediaItem selectedItem(MutableValueState state) {
        return (MediaItem) state.getValue();
    }

    /**
     * Package-private so SelectItemAction can store a row's item; storing null removes the
     * selection, as clearSelection does.
     */
    static final void setSelectedItem(MutableValueState state, MediaItem value) {
        state.setValue(value);
    }

    /**
     * Clears focus from scope before calling Spool.INSTANCE.inspect(); every callback helper here
     * returns the UnitResult singleton.
     */
    private static final UnitResult runInspect(FocusControl scope, KeyboardActionContext keyboard) {
        FocusControl.clearFocus(scope);
        Spool.INSTANCE.inspect();
        return UnitResult.INSTANCE;
    }

    private static final UnitResult updateInput(Spool.LinkState link, String s) {
        link.setInput(s);
        return UnitResult.INSTANCE;
    }

    /**
     * Uses the same empty-input test as the Paste/Clear label: empty input reads the clipboard,
     * and any other input resets the screen.
     */
    private static final UnitResult pasteOrClear(Spool.LinkState it, Context ctx) {
        if (it.getInput().length() == 0) {
            // clipboard is the standard Android clipboard service name; the result is cast to
            // ClipboardManager.
            Object systemService = ctx.getSystemService("clipboard");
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
            if (StringUtils.isBlank(text)) {
                Spool.INSTANCE.toast("Clipboard is empty");
            } else {
                // The text is trimmed before it is stored, so abc followed by a newline becomes
                // abc. Inspect then runs at once, without a press of Find.
                it.setInput(StringUtils.trim(text).toString());
                Spool listener = Spool.INSTANCE;
                listener.inspect();
            }
        } else {
            // Clear resets only the input, the items and the error; the loading flag and the page
            // URL keep their values.
            it.setInput("");
            it.getItems().clear();
            it.setError(null);
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Runs the same focus-then-inspect steps as runInspect, for callbacks that receive only the
     * scope.
     */
    private static final UnitResult runInspectAfterClear(FocusControl scope) {
        FocusControl.clearFocus(scope);
        Spool.INSTANCE.inspect();
        return UnitResult.INSTANCE;
    }

    /**
     * Starts an inspect without touching focus.
     */
    private static final UnitResult inspectNow() {
        Spool.INSTANCE.inspect();
        return UnitResult.INSTANCE;
    }

    /**
     * Passes the whole list behind the state list in one enqueue call rather than one call per
     * item.
     */
    private static final UnitResult enqueueAll(Spool.LinkState it) {
        Spool listener = Spool.INSTANCE;
        StateList items = it.getItems();
        listener.enqueue(StateListAccess.readable(items).list);
        return UnitResult.INSTANCE;
    }

    /**
     * Registers one interval that covers every current item. Keys come from the StatelessFunction
     * through ItemKeyFunction, every content type is null, and ItemRowContent draws each row with
     * access to detail.
     */
    private static final UnitResult buildItems(Spool.LinkState link, MutableValueState detail, LazyListBuilder $this$LazyColumn) {
        StateList items = link.getItems();
        StatelessFunction key = new StatelessFunction((byte) 27);
        NullKeyFunction contentType = NullKeyFunction.INSTANCE;
        // The size is fixed when the interval is added. The key, type and row functions hold the
        // list itself and read it by index when they are called.
        int size = items.size();
        ItemKeyFunction keys = new ItemKeyFunction(key, items);
        ContentTypeFunction contentTypes = new ContentTypeFunction(contentType, items);
        ItemRowContent rowContent = new ItemRowContent(items, detail);
        ComposableBlock block = new ComposableBlock(802480018, true, rowContent);
        ((LazyListContent) $this$LazyColumn).intervals.addInterval(size, new LazyInterval(keys, contentTypes, block));
        return UnitResult.INSTANCE;
    }

    /**
     * The row key is the item's own getKey value.
     */
    private static final Object itemKeyOf(MediaItem it) {
        return it.getKey();
    }

    private static final UnitResult clearSelection(MutableValueState state) {
        setSelectedItem(state, null);
        return UnitResult.INSTANCE;
    }

    /**
     * Re-runs LinkScreen with bit 0 forced on in i before updateChangedFlags; for example, i = 0
     * becomes updateChangedFlags(1).
     */
    private static final UnitResult renderAt(int i, UiComposer composer, int i1) {
        LinkScreen(composer, LayoutHelpers.updateChangedFlags(i | 1));
        return UnitResult.INSTANCE;
    }

    /**
     * Each public method from here down only forwards its arguments unchanged to the matching
     * private helper above.
     */
    public static UnitResult enqueueAllItems(Spool.LinkState enqueueAll) {
        return enqueueAll(enqueueAll);
    }

    public static UnitResult inspectLink() {
        return inspectNow();
    }

    public static UnitResult onInputChanged(Spool.LinkState updateInput, String input) {
        return updateInput(updateInput, input);
    }

    public static Object itemKey(MediaItem itemKeyOf) {
        return itemKeyOf(itemKeyOf);
    }

    public static UnitResult clearDetail(MutableValueState clearSelection) {
        return clearSelection(clearSelection);
    }

    public static UnitResult onClearInspect(FocusControl $this$rememberCoroutineScope) {
        return runInspectAfterClear($this$rememberCoroutineScope);
    }

    public static UnitResult renderLinkScreen(int i, UiComposer it, int i1) {
        return renderAt(i, it, i1);
    }

    public static UnitResult onPasteInspect(FocusControl scope, KeyboardActionContext keyboard) {
        return runInspect(scope, keyboard);
    }

    public static UnitResult pasteFromClipboard(Spool.LinkState pasteOrClear, Context ctx) {
        return pasteOrClear(pasteOrClear, ctx);
    }

    public static UnitResult buildItemList(Spool.LinkState link, MutableValueState detail, LazyListBuilder $this$LazyColumn) {
        return buildItems(link, detail, $this$LazyColumn);
    }
}
