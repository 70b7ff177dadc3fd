/*
 * Builds the event description card in Compose from a LobbyDescriptionView.ViewState. The card has
 * a header with logo, name and an optional "view more" link, then a date range and a progress bar
 * for non-community events, an optional location row that opens a map, and the rich-text
 * description hosted in an Android DescriptionView. Sentinel values ("-1" for days, -1.0f for
 * progress) decide which sections are skipped. The show-more listener reaches ShowMoreText through
 * LocalShowMoreClickListener instead of a parameter. In summary view the description is
 * height-capped and scrolls inside the card, while mouse-wheel scrolling is swallowed.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.DescriptionView
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.compose.titleTextSize
import com.drarerex.frame.view.helper.compose.smallTextSize
import com.drarerex.frame.view.helper.compose.regularTextSize

/**
 * Trailing chevron of the location row, with no tint and no content description, so accessibility
 * services skip it.
 */
@Composable
private fun ChevronIcon(modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_lobby_chevron),
        colorFilter = null,
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * In summary view the description gets a scrollable window whose maximum height follows its own
 * width. In the full view it only fills the width and grows to its content.
 */
@Composable
private fun DescriptionSection(description: String, isSummaryView: Boolean) {
    var descriptionWebViewModifier = Modifier.fillMaxWidth()

    if (isSummaryView) {
        // Holds the measured width in dp. Until the first draw records a width it is 0.dp, and so
        // is the height cap derived from it.
        var descriptionWidth by remember { mutableStateOf(0.dp) }
        // drawWithContent sits outermost, so the size it reads is the full-width size. heightIn
        // then caps the height, and verticalScroll lets taller content scroll inside that cap.
        descriptionWebViewModifier = descriptionWebViewModifier
            // Get the width of the WebView component
            .drawWithContent {
                // Records the width only once, so later width changes are not picked up by this
                // composition. For example, a 300dp-wide view is capped at 300 × 0.66 = 198dp.
                if (descriptionWidth == 0.dp) descriptionWidth = size.width.toDp()
                drawContent()
            }
            // Set the height of the DescriptionView in order to
            // scroll the content inside of it
            .heightIn(max = descriptionWidth * RICH_TEXT_AREA_HEIGHT_RATIO)
            .verticalScroll(remember { ScrollState(0) })
            // Disabling scroll by mouse wheel
            .disableMouseScroll()
    }

    // The factory builds the DescriptionView only when the node is created. With no update block,
    // the view keeps the description and mode it was created with.
    Row(modifier = Modifier.fillMaxWidth()) {
        AndroidView(
            factory = { context ->
                buildDescriptionView(context, description, isSummaryView)
            },
            modifier = descriptionWebViewModifier
        )
    }
}

/**
 * Public entry point. It stacks the header, the time range, the progress bar, the location and the
 * description, and adds a spacer before each section that is shown.
 */
@Composable
fun EventDescription(
    viewState: LobbyDescriptionView.ViewState,
    showMoreClickListener: OnAsyncSetter<Void?>,
    isSummaryView: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(dimensionResource(id = R.dimen.margin_big))
    ) {
        // Only the header is inside the provider. ShowMoreText reads LocalShowMoreClickListener,
        // so composing it outside this scope hits the error in that local's default.
        CompositionLocalProvider(LocalShowMoreClickListener provides showMoreClickListener) {
            HeaderSection(
                eventPictureUrl = viewState.eventPictureUrl,
                eventName = viewState.eventName,
                isSummaryView = isSummaryView
            )
        }

        // The same margin_big value spaces both the progress bar and the description from the
        // section above them.
        val eventProgressBarBottomPadding = dimensionResource(id = R.dimen.margin_big)
        val isCommunity = viewState.isCommunity
        val eventDays = viewState.eventDays

        if (!isCommunity) {
            // The string "-1" means there are no event days to show, and community events never
            // show them.
            if (eventDays != "-1") {
                val eventDaysTopPadding = dimensionResource(id = R.dimen.margin_medium)
                Spacer(modifier = Modifier.height(eventDaysTopPadding))
                EventTimeRangeSection(eventDays = eventDays)
            }
        }

        val eventProgress = viewState.eventProgress

        if (!isCommunity) {
            // A progress of -1.0f hides the bar, as does a community event.
            if (eventProgress != -1.0f) {
                Spacer(modifier = Modifier.height(eventProgressBarBottomPadding))
                EventProgressBarSection(eventProgress = eventProgress)
            }
        }

        val eventLocation = viewState.eventLocation

        // The location needs both the visibility flag and a non-null value. LocationSection can
        // still draw nothing when the name is null.
        if (viewState.isLocationVisible && eventLocation != null) {
            LocationSection(location = eventLocation)
        }

        val description = viewState.description

        // The description section, with its spacer, appears only when TextUtilsFrame.isNotEmpty
        // accepts the text.
        if (TextUtilsFrame.isNotEmpty(description)) {
            Spacer(modifier = Modifier.height(eventProgressBarBottomPadding))
            DescriptionSection(description = description, isSummaryView = isSummaryView)
        }
    }
}

/**
 * Modifier order matters here. Background and padding come before clip and size, so the image is
 * lobby_event_logo_size with a rounded clip, surrounded by a white margin_tiny frame.
 */
@Composable
private fun EventLogo(url: String, modifier: Modifier = Modifier) {
    // The string is read here because clearAndSetSemantics below replaces the image's empty
    // contentDescription with it.
    val eventImageString = stringResource(id = R.string.accessibility_event_image)
    CarbonNetworkImage(
        url = url,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = modifier
            .background(colorResource(id = R.color.white))
            .padding(dimensionResource(id = R.dimen.margin_tiny))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.simple_button_radius)))
            .size(dimensionResource(id = R.dimen.lobby_event_logo_size))
            .clearAndSetSemantics {
                contentDescription = eventImageString
            },
        placeholderDrawableId = R.drawable.ic_placeholder_event_small,
        errorDrawableId = R.drawable.ic_placeholder_event_small,
    )
}

/**
 * The summary view limits the name to two lines with an ellipsis. The full view shows every line
 * and clips.
 */
@Composable
private fun EventNameText(
    eventName: String,
    isSummaryView: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        text = eventName,
        modifier = modifier,
        color = colorResource(id = R.color.black),
        fontSize = titleTextSize(),
        letterSpacing = 0.sp,
        overflow = if (isSummaryView) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = if (isSummaryView) 2 else Int.MAX_VALUE
    )
}

/**
 * The label and colour depend only on whether the progress is exactly 1.0f.
 */
@Composable
private fun EventProgressBarSection(eventProgress: Float) {
    val isEventFinished = eventProgress.isEventFinished()

    // Finished events use dark gray with the "ended" text. Running events use the accent colour
    // with the "in progress" text.
    val (infoText, colorValue) =
        if (isEventFinished)
            stringResource(id = R.string.lobby_event_ended) to ResourceHelper.getColor(R.color.dark_gray)
        else
            stringResource(id = R.string.lobby_event_in_progress) to ResourceHelper.getColor(R.color.color_accent)

    val eventColor = Color(colorValue)
    // The track is the event colour at 80% alpha. For a finished event the filled part uses that
    // same colour, so the bar reads as one uniform gray.
    val progressBackgroundColor = eventColor.copy(alpha = PROGRESSBAR_BACKGROUND_ALPHA)
    val progressColor =
        if (isEventFinished)
            progressBackgroundColor
        else
            eventColor

    Row(modifier = Modifier.fillMaxWidth()) {
        // The bar uses matchParentSize, so the Box height comes from ProgressBarIconAndText and
        // its padding. The text is drawn on top of the bar.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            ProgressBar(
                progress = eventProgress,
                progressColor = progressColor,
                backgroundColor = progressBackgroundColor,
                modifier = Modifier.matchParentSize()
            )

            ProgressBarIconAndText(isEventFinished, infoText)
        }
    }
}

@Composable
private fun EventTimeRangeSection(eventDays: String) {
    // Calendar icon followed by the event days text, both centred vertically.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_lobby_calendar),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.margin_medium)))
        Text(
            text = eventDays,
            color = colorResource(id = R.color.lobby_description_events_day_color),
            fontSize = regularTextSize(),
            textAlign = TextAlign.Center,
            style = TextStyle()
        )
    }
}

@Composable
private fun HeaderSection(eventPictureUrl: String, eventName: String, isSummaryView: Boolean) {
    // The name takes weight 1f, so it fills the space between the logo and the optional "view
    // more" link and wraps or ellipsizes there.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EventLogo(url = eventPictureUrl)
        EventNameText(
            eventName = eventName,
            isSummaryView = isSummaryView,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.margin_medium))
                .weight(1f)
        )

        if (isSummaryView) {
            ShowMoreText(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.margin_x_medium)))
        }
    }
}

@Composable
private fun LocationIcon(modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_lobby_location),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
private fun LocationName(
    locationName: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = locationName,
        modifier = modifier,
        color = colorResource(id = R.color.black),
        fontSize = regularTextSize(),
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The whole row is clickable and passes the raw latitude and longitude strings and the name to
 * OpenUriProvider.openMap.
 */
@Composable
private fun LocationRow(latitude: String, longitude: String, locationName: String) {

    val context = LocalContext.current

    val rowModifier = Modifier
        .fillMaxWidth()
        .clickable {
            OpenUriProvider.openMap(
                context,
                latitude,
                longitude,
                locationName
            )
        }

    ConstraintLayout(modifier = rowModifier) {
        // The refs are declared together because the name is constrained against both the icon and
        // the chevron.
        val (icon, text, chevron) = createRefs()

        LocationIcon(modifier = Modifier.constrainAs(icon) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        })

        val leftMargin = dimensionResource(R.dimen.margin_medium)

        LocationName(
            locationName = locationName,
            modifier = Modifier.constrainAs(text) {
                start.linkTo(icon.end, margin = leftMargin)
                end.linkTo(chevron.start, margin = leftMargin)
                centerVerticallyTo(parent)
                // fillToConstraints makes the name exactly as wide as the gap between icon and
                // chevron. This lets its single-line ellipsis take effect.
                width = Dimension.fillToConstraints
            }
        )

        ChevronIcon(modifier = Modifier.constrainAs(chevron) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        })
    }
}

@Composable
private fun LocationSection(location: EventLocation) {
    // With a null name the section returns before drawing anything, including both dividers.
    val locationName = location.name ?: return

    Column(modifier = Modifier.fillMaxWidth()) {
        val locationTopPadding = dimensionResource(R.dimen.margin_big)
        Spacer(modifier = Modifier.height(locationTopPadding))

        val separatorColor = Color(ResourceHelper.getColor(R.color.light_blue_grey))
        val separatorHeight = dimensionResource(R.dimen.line_height)
        val separatorIndentation = 0.dp

        // Full-width dividers (0.dp indent) frame the location row, with margin_medium spacing
        // above and below it.
        Divider(color = separatorColor, thickness = separatorHeight, startIndent = separatorIndentation)
        val locationMargin = dimensionResource(R.dimen.margin_medium)
        Spacer(modifier = Modifier.height(locationMargin))

        LocationRow(location.latitude, location.longitude, locationName)

        Spacer(modifier = Modifier.height(locationMargin))

        Divider(color = separatorColor, thickness = separatorHeight, startIndent = separatorIndentation)
    }

}

/**
 * Determinate linear indicator. The corner radius matches simple_button_radius so the bar lines up
 * with the logo's rounding.
 */
@Composable
fun ProgressBar(
    progress: Float,
    progressColor: Color,
    backgroundColor: Color,
    modifier: Modifier
) {
    val cornerRadius = dimensionResource(id = R.dimen.simple_button_radius)

    LinearProgressIndicator(
        progress = progress,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        color = progressColor,
        backgroundColor = backgroundColor
    )
}

@Composable
private fun ProgressBarIconAndText(isEventFinished: Boolean, infoText: String) {
    val topEndBottomPadding = dimensionResource(R.dimen.margin_medium)

    // Finished events center the text with no icon and no start padding. Running events are
    // start-aligned, with a margin_big inset and a reminder icon.
    val startPadding = when (isEventFinished) {
        true -> 0.dp
        else -> dimensionResource(R.dimen.margin_big)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = startPadding,
                top = topEndBottomPadding,
                end = 0.dp,
                bottom = topEndBottomPadding
            ),
        horizontalArrangement = if (isEventFinished) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isEventFinished) {
            val iconSize = dimensionResource(R.dimen.lobby_progressbar_icon_size)
            val iconEndPadding = dimensionResource(R.dimen.margin_medium)

            // The white tint keeps the icon readable on the accent-coloured bar behind it.
            Image(
                painter = painterResource(id = R.drawable.ic_reminder),
                contentDescription = "",
                modifier = Modifier.size(iconSize),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
            )

            Spacer(modifier = Modifier.width(iconEndPadding))
        }

        Text(
            text = infoText,
            color = colorResource(id = R.color.white),
            fontSize = regularTextSize(),
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The listener comes from the composition local, not a parameter, so this must be composed under
 * EventDescription's provider.
 */
@Composable
private fun ShowMoreText(modifier: Modifier) {
    val showMoreTextColor = Color(ResourceHelper.getColor(R.color.color_accent))
    val showMoreClickListener = LocalShowMoreClickListener.current

    Text(
        text = stringResource(id = R.string.view_more),
        modifier = modifier
            .clickable { onShowMoreClick(showMoreClickListener) },
        color = showMoreTextColor,
        fontSize = smallTextSize(),
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis
    )
}

private fun buildDescriptionView(
    context: Context,
    description: String,
    isSummaryView: Boolean
): DescriptionView {
    return DescriptionView(context).apply {
        if (isSummaryView) {
            // In summary view the view wraps its content height, so the Compose heightIn and
            // verticalScroll chain decides the visible window. The inner web overview gets a
            // FrameLayout copy of the same params.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWebOverviewLayoutParams(FrameLayout.LayoutParams(layoutParams))
        }

        // The description is loaded once, when the view is built.
        loadDescription(description)

        // Links are handed to OpenUriProvider.openUrl, and returning true reports the URL as handled by
        // this callback.
        setOverrideWebViewUrlCallback { _, url ->
            OpenUriProvider.openUrl(
                context,
                url
            )
            true
        }
    }
}

/**
 * The pointerInput key is Unit, so the loop starts once and runs for the life of the modifier. It
 * consumes only Scroll events, so touch drags still reach verticalScroll.
 */
fun Modifier.disableMouseScroll(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        // Consume mouse wheel events before the scroll container sees them
        while (true) {
            // The Initial pass is delivered from ancestors down before the Main pass, so wheel
            // changes are consumed before the other handlers on this node react to them.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (event.type == PointerEventType.Scroll) {
                event.changes.forEach { it.consume() }
            }
        }
    }
}

/**
 * Exact float equality is used, so a value like 0.999f still counts as in progress.
 */
private fun Float.isEventFinished() = this == 1.0f

private fun onShowMoreClick(showMoreClickListener: OnAsyncSetter<Void?>) {
    showMoreClickListener.onVoid()
}

/**
 * Alpha of the progress track relative to the event colour.
 */
private const val PROGRESSBAR_BACKGROUND_ALPHA = 0.8f

/**
 * There is no default listener, so reading this local without a provider throws
 * IllegalStateException. Being static, a new provided value recomposes the whole provided subtree.
 */
val LocalShowMoreClickListener = staticCompositionLocalOf<OnAsyncSetter<Void?>> {
    error("No show more click listener provided")
}

/**
 * Maximum summary description height as a fraction of its width. For example, a 400dp width gives
 * a cap of 264dp.
 */
private const val RICH_TEXT_AREA_HEIGHT_RATIO = 0.66f
