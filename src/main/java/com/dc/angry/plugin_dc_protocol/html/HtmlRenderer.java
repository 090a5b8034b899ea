/*
 * Converts HTML into an Android Spannable. A source string, Reader or InputStream is cleaned by
 * HtmlCleaner into a TagNode tree. appendTag then walks that tree depth-first: the TagHandler
 * registered for each tag name records spans on a shared SpanStack while text is appended to a
 * single SpannableStringBuilder, and at the end the stack applies its spans to the builder. An
 * optional CSS string is compiled into rules on the stack before the walk, and a
 * CancellationCallback can stop the walk between nodes.
 */
package com.dc.angry.plugin_dc_protocol.html;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.dc.angry.plugin_dc_protocol.exceptions.RenderCancelledException;
import com.dc.angry.plugin_dc_protocol.handlers.FontHandler;
import com.dc.angry.plugin_dc_protocol.handlers.HeaderHandler;
import com.dc.angry.plugin_dc_protocol.handlers.HorizontalLineHandler;
import com.dc.angry.plugin_dc_protocol.handlers.ImageHandler;
import com.dc.angry.plugin_dc_protocol.handlers.LinkHandler;
import com.dc.angry.plugin_dc_protocol.handlers.ListItemHandler;
import com.dc.angry.plugin_dc_protocol.handlers.MonoSpaceHandler;
import com.dc.angry.plugin_dc_protocol.handlers.NewLineHandler;
import com.dc.angry.plugin_dc_protocol.handlers.PreHandler;
import com.dc.angry.plugin_dc_protocol.handlers.StrikeThroughHandler;
import com.dc.angry.plugin_dc_protocol.handlers.StyleTagHandler;
import com.dc.angry.plugin_dc_protocol.handlers.StyledTextHandler;
import com.dc.angry.plugin_dc_protocol.handlers.SubscriptHandler;
import com.dc.angry.plugin_dc_protocol.handlers.SuperscriptHandler;
import com.dc.angry.plugin_dc_protocol.handlers.UnderlineHandler;
import com.dc.angry.plugin_dc_protocol.style.Style;
import com.dc.angry.plugin_dc_protocol.style.StyleValue;
import com.dc.angry.plugin_dc_protocol.wrappers.ContainerHandlerWrapper;
import com.dc.angry.plugin_dc_protocol.wrappers.InnerHandlerWrapper;
import com.dc.angry.plugin_dc_protocol.wrappers.OuterHandlerWrapper;
import com.osbcp.cssparser.dc.CSSParser;
import com.osbcp.cssparser.dc.Rule;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.nightwhistler.htmlspanner.dc.css.CSSCompiler;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public class HtmlRenderer {
    public static final int DEFAULT_LIMIT = 10;
    /**
     * Keys are looked up by exact name as HtmlCleaner reports it. A tag with no entry falls back
     * to a fresh plain StyledTextHandler in appendTag.
     */
    public Map<String, TagHandler> handlers;
    public HtmlCleaner cleaner;
    public FontResolver fontResolver;
    /**
     * When true, appendContent turns non-breaking spaces (U+00A0) into plain spaces before the
     * blank check.
     */
    public boolean stripExtraWhiteSpace = false;
    /**
     * By default the first value is the style's text colour and the second its background colour;
     * setStylePatcher replaces both readers at once.
     */
    public StyleValueReader stylePatcher = new StyleValueReader() {
        @Override
        public Integer readFirstValue(Style style) {
            return style.getColor();
        }

        @Override
        public Integer readSecondValue(Style style) {
            return style.getBackgroundColor();
        }
    };

    /**
     * These flags are only stored and exposed through the getters here; nothing in this class
     * branches on them.
     */
    public boolean cssEnabled = true, imagesEnabled = true, tagsEnabled = true;


    /**
     * Creates a renderer with a default-configured HtmlCleaner and a DefaultFontResolver.
     **/
    public HtmlRenderer() {
        // Delegates to the two-argument constructor, so the default handlers are registered on
        // this path too.
        this(createCleaner(), new DefaultFontResolver());
    }

    public FontFamily getFontFamily(String name) {
        return fontResolver.getFamily(name);
    }

    /**
     * Maps standard tag names to handlers. Tags with the same behaviour share one handler
     * instance; for example i, em, cite and dfn all use one italic StyledTextHandler. Because it
     * runs from the constructor, a later registerHandler for any of these names overrides the
     * default.
     */
    public final void registerDefaultHandlers() {

        StyledTextHandler emHandler = new StyledTextHandler(new Style().setFontStyle(Style.FontStyle.ITALIC));
        registerHandler("i", emHandler);
        registerHandler("em", emHandler);
        registerHandler("cite", emHandler);
        registerHandler("dfn", emHandler);

        TagHandler underlineHandler = new UnderlineHandler();
        registerHandler("u", underlineHandler);

        StyledTextHandler strongHandler = new StyledTextHandler(new Style().setFontWeight(Style.FontWeight.BOLD));
        registerHandler("b", strongHandler);
        registerHandler("strong", strongHandler);

        // blockquote, ul and ol all share one handler that indents by 2em.
        StyledTextHandler quoteHandler = new StyledTextHandler(new Style().setIndent(new StyleValue(2f, StyleValue.Unit.EM)));
        registerHandler("blockquote", quoteHandler);
        registerHandler("ul", quoteHandler);
        registerHandler("ol", quoteHandler);

        // wrapHandler nests the handler inside an inner and then an outer wrapper; tags registered
        // without it get the bare handler.
        StyledTextHandler ttHandler = wrapHandler(new MonoSpaceHandler());
        registerHandler("tt", ttHandler);
        registerHandler("code", ttHandler);

        registerHandler("style", new StyleTagHandler());

        StyledTextHandler breakHandler = wrapHandler(new StyledTextHandler());
        // br gets a NewLineHandler built from the count 1 and a wrapped plain StyledTextHandler.
        registerHandler("br", new NewLineHandler(1, breakHandler));

        // Block display with 1em block spacing; p and div share the one container handler built
        // from it.
        Style blockStyle = new Style().setDisplayStyle(Style.DisplayStyle.BLOCK)
                .setBlockSpacing(new StyleValue(1f, StyleValue.Unit.EM));

        ContainerHandlerWrapper blockHandler = new ContainerHandlerWrapper(wrapHandler(new StyledTextHandler(blockStyle)));
        registerHandler("p", blockHandler);
        registerHandler("div", blockHandler);

        // Each header level passes two factors. The first falls from 1.5 at h1 to 1.0 at h6, and
        // the second rises from 0.5 to 1.0.
        registerHandler("h1", wrapHandler(new HeaderHandler(1.5f, 0.5f)));
        registerHandler("h2", wrapHandler(new HeaderHandler(1.4f, 0.6f)));
        registerHandler("h3", wrapHandler(new HeaderHandler(1.3f, 0.7f)));
        registerHandler("h4", wrapHandler(new HeaderHandler(1.2f, 0.8f)));
        registerHandler("h5", wrapHandler(new HeaderHandler(1.1f, 0.9f)));
        registerHandler("h6", wrapHandler(new HeaderHandler(1.0f, 1.0f)));

        registerHandler("pre", new PreHandler());

        // big scales the font size to 1.25em and small to 0.8em; each has its own handler.
        StyledTextHandler bigHandler = new StyledTextHandler(new Style().setFontSize(new StyleValue(1.25f, StyleValue.Unit.EM)));
        registerHandler("big", bigHandler);

        StyledTextHandler smallHandler = new StyledTextHandler(new Style().setFontSize(new StyleValue(0.8f, StyleValue.Unit.EM)));

        registerHandler("small", smallHandler);

        registerHandler("sub", new SubscriptHandler());

        registerHandler("sup", new SuperscriptHandler());

        registerHandler("center", new StyledTextHandler(new Style().setTextAlignment(Style.TextAlignment.CENTER)));

        registerHandler("li", new ListItemHandler());

        registerHandler("a", new LinkHandler());

        registerHandler("img", new ImageHandler());

        registerHandler("font", new FontHandler());

        Style inlineStyle = new Style().setDisplayStyle(Style.DisplayStyle.INLINE);
        registerHandler("span", new ContainerHandlerWrapper(wrapHandler(new StyledTextHandler(inlineStyle))));

        registerHandler("hr", new HorizontalLineHandler());

        // Each strike-through tag gets its own StrikeThroughHandler instance, unlike the shared
        // handlers above.
        registerHandler("del", new StrikeThroughHandler());
        registerHandler("s", new StrikeThroughHandler());
        registerHandler("strike", new StrikeThroughHandler());

    }

    public HtmlRenderer(HtmlCleaner cleaner, FontResolver fontResolver) {
        this.cleaner = cleaner;
        this.fontResolver = fontResolver;

        // The map has to exist before registerDefaultHandlers runs, because that call puts every
        // default entry into it.
        this.handlers = new HashMap<String, TagHandler>();
        registerDefaultHandlers();
    }

    /**
     * Returns a TagHandler for the given tag name.
     * If none is registered, this method will return null.
     */
    public TagHandler getHandler(String tagName) {
        return this.handlers.get(tagName);
    }

    /**
     * Removes the configured TagHandler for the specified tag.
     */
    public void removeHandler(String tagName) {
        this.handlers.remove(tagName);
    }

    /**
     * Registers a TagHandler for the specified tag.
     */
    public void registerHandler(String tagName, TagHandler handler) {
        // Replaces any handler already stored under this name. The handler is then bound to this
        // renderer through setSpanner.
        this.handlers.put(tagName, handler);
        handler.setSpanner(this);
    }

    /**
     * Parses the given source and renders it into a Spannable.
     */
    public Spannable renderHtml(String source) {
        // No CSS is applied on this path; it goes through the two-argument renderNode.
        TagNode node = cleaner.clean(source);
        return renderNode(node, null);
    }

    public Spannable renderHtml(String source, String css) {
        TagNode node = cleaner.clean(source);
        // The css text goes to the three-argument renderNode, which compiles its rules before
        // walking the tree.
        return renderNode(node, css, null);
    }

    public final Spannable renderNode(TagNode node, String css, CancellationCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();
        // The rules are added to the stack before appendTag, so they are already there when
        // applySpans runs after the whole tree has been walked.
        applyCss(css, stack);
        appendTag(builder, node, stack, callback);
        stack.applySpans(this, builder);

        return builder;
    }

    public final void applyCss(String css, SpanStack stack) {
        // Any exception from parsing or compiling is printed and swallowed. Rules added before the
        // failure stay on the stack, and rendering goes on without the rest.
        try {
            for (Rule rule : CSSParser.parse(css)) {
                stack.addCompiledRule(CSSCompiler.compile(rule, this));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the given source and renders it into a Spannable.
     * <p>
     * This method can be cancelled.
     */
    public Spannable renderHtml(String source, CancellationCallback callback) {
        // A callback that reports cancelled makes this throw RenderCancelledException rather than
        // return a partial result.
        return renderNode(cleaner.clean(source), callback);
    }

    /**
     * Parses the given source and renders it into a Spannable.
     */
    public Spannable renderHtml(Reader reader) throws IOException {
        return renderNode(cleaner.clean(reader), null);
    }

    /**
     * Parses the given source and renders it into a Spannable.
     * <p>
     * This method can be cancelled.
     */
    public Spannable renderHtml(Reader reader, CancellationCallback callback) throws IOException {
        return renderNode(cleaner.clean(reader), callback);
    }

    /**
     * Parses the given source and renders it into a Spannable.
     */
    public Spannable renderHtml(InputStream inputStream) throws IOException {
        return renderNode(cleaner.clean(inputStream), null);
    }

    /**
     * Parses the given source and renders it into a Spannable.
     * <p>
     * This method can be cancelled.
     */
    public Spannable renderHtml(InputStream inputStream, CancellationCallback callback) throws IOException {
        return renderNode(cleaner.clean(inputStream), callback);
    }

    /**
     * Renders a cleaned tag node to a Spannable.
     */
    public Spannable renderNode(TagNode rootNode, CancellationCallback callback) {
        // Same as the three-argument form, only without the CSS step.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack spanStack = new SpanStack();
        appendTag(builder, rootNode, spanStack, callback);
        spanStack.applySpans(this, builder);
        return builder;
    }

    /**
     * Creates and configures an HtmlCleaner instance.
     *
     * @return A configured HtmlCleaner instance.
     */
    public static HtmlCleaner createCleaner() {
        HtmlCleaner cleaner = new HtmlCleaner();
        CleanerProperties props = cleaner.getProperties();

        props.setAdvancedXmlEscape(true);
        props.setOmitXmlDeclaration(true);
        props.setOmitDoctypeDeclaration(false);
        props.setTranslateSpecialEntities(true);
        props.setTransResCharsToNCR(true);
        props.setRecognizeUnicodeChars(true);
        props.setIgnoreQuestAndExclam(true);
        props.setUseEmptyElementTags(false);
        // script and title elements are pruned, so their text never reaches the rendered output.
        props.setPruneTags("script,title");

        return cleaner;
    }

    public final void checkCancelled(CancellationCallback callback) {
        // A null callback means never cancelled. The exception is not caught anywhere in the
        // render path, so it propagates out of renderNode and renderHtml.
        if (callback != null && callback.isCancelled()) {
            throw new RenderCancelledException();
        }
    }


    public final void appendContent(SpannableStringBuilder builder, Object childNode, SpanStack spanStack, CancellationCallback callback) {
        checkCancelled(callback);
        // The cast relies on appendTag passing only ContentNode children here.
        String content = Utils.normalizeWhitespace(((ContentNode) childNode).getContent().toString(), false);

        if (isStripExtraWhiteSpace()) {
            content = content.replace('\u00A0', ' ');
        }

        // Text that is blank after trimming is dropped, so a space-only run between two tags adds
        // nothing to the output. Java's trim only removes characters up to U+0020, so a run of
        // U+00A0 passes this check unless stripExtraWhiteSpace has already turned it into plain
        // spaces.
        if (content.trim().length() > 0) {
            builder.append(content);
        }
    }

    public final void appendTag(SpannableStringBuilder builder, TagNode node, SpanStack spanStack, CancellationCallback callback) {

        // Checked once per tag and once per text node, so a cancel takes effect at the next node,
        // not in the middle of a handler.
        checkCancelled(callback);

        TagHandler handler = this.handlers.get(node.getName());

        // A tag with no registered handler still renders its children, through a new plain handler
        // created for each such tag and bound to this renderer.
        if (handler == null) {
            handler = new StyledTextHandler();
            handler.setSpanner(this);
        }

        // start is taken before onTagStart, so anything the handler appends at the start falls
        // inside the range later passed to handleTag.
        int start = builder.length();
        handler.onTagStart(node, builder, spanStack);

        // For block tags in the handler's sense, the children are not walked here, so only what
        // the handler itself writes appears.
        if (!handler.isBlockTag()) {
            // Children are visited in document order. A child that is neither a ContentNode nor a
            // TagNode is ignored, and recursion depth equals the depth of the tree.
            for (Object child : node.getAllChildren()) {
                if (child instanceof ContentNode) {
                    appendContent(builder, child, spanStack, callback);
                } else if (child instanceof TagNode) {
                    appendTag(builder, (TagNode) child, spanStack, callback);
                }
            }
        }

        // The end is read after the children, so handleTag covers this tag's whole output from
        // start to builder.length().
        handler.handleTag(node, builder, start, builder.length(), spanStack);
    }

    public static StyledTextHandler wrapHandler(StyledTextHandler handler) {
        // The inner wrapper is built around the handler first, then the outer wrapper around that;
        // the caller gets the outer one.
        StyledTextHandler wrapper = new OuterHandlerWrapper(
                new InnerHandlerWrapper(handler));

        return wrapper;
    }

    public StyleValueReader getStylePatcher() {
        return stylePatcher;
    }

    public void setStylePatcher(StyleValueReader stylePatcher) {
        this.stylePatcher = stylePatcher;
    }

    public FontResolver getFontResolver() {
        return fontResolver;
    }

    public void setFontResolver(FontResolver fontResolver) {
        this.fontResolver = fontResolver;
    }

    /**
     * Polled by checkCancelled before each tag and each text node during the walk.
     */
    public interface CancellationCallback {

        /**
         * Should return true to cancel the current rendering.
         */
        boolean isCancelled();
    }

    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public boolean isStripExtraWhiteSpace() {
        return stripExtraWhiteSpace;
    }

    public void setCssEnabled(boolean cssEnabled) {
        this.cssEnabled = cssEnabled;
    }

    public void setImagesEnabled(boolean imagesEnabled) {
        this.imagesEnabled = imagesEnabled;
    }

    public void setTagsEnabled(boolean tagsEnabled) {
        this.tagsEnabled = tagsEnabled;
    }

    public boolean isCssEnabled() {
        return cssEnabled;
    }

    public boolean isImagesEnabled() {
        return imagesEnabled;
    }

    public boolean isTagsEnabled() {
        return tagsEnabled;
    }
}
