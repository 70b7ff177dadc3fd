/*
 * Shows a live countdown to an event, which turns into a "starting" banner with fireworks when the
 * time runs out. An RxJava interval lowers a captured millisecond counter by one tick per emission
 * and maps it to a RemainingTime. EventCountdown subscribes to that stream as Compose state and
 * passes the state to both the countdown view and the fireworks layer. When the state reaches
 * zero, the counters slide and fade out, the starting text grows and moves toward the middle, and
 * the fireworks start looping. These steps are staggered by the duration constants below.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.PluralsRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.helper.compose.startingLabelFinalTextSize
import com.drarerex.frame.view.helper.compose.countdownTextSize
import com.drarerex.frame.view.helper.compose.titleTextSize
import com.drarerex.frame.view.helper.compose.startingLabelTextSize
import com.drarerex.frame.view.helper.compose.smallTextSize

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

/**
 * Duration of the counters' exit slide. It is also the delay before that slide and before the
 * starting text begins to move and grow.
 */
private const val COUNTDOWN_REMOVING_DURATION = 1000

/**
 * Duration of the starting text's move and growth. It is also the delay before the counters fade
 * and before the fireworks appear.
 */
private const val STARTING_TEXT_ANIMATION_DURATION = 650
/**
 * Used for each digit swap in a counter and for the counters' fade-out.
 */
private const val COUNTDOWN_ANIMATION_DURATION = 500

private const val COUNTER_ITEM_ALPHA = 0.8f

private const val COUNTDOWN_BACKGROUND_ALPHA = 0.2f
/**
 * Gradient stop at 68% of the height: below it the background keeps the end colour.
 */
private const val COUNTDOWN_GRADIENT_END_OFFSET = 0.68f

/**
 * Lottie key path wildcard that matches every layer at any depth, so the colour override reaches
 * the whole animation.
 */
private const val LOTTIE_SEARCH_PATTERN = "**"

@Composable
internal fun CountdownMainView(remainingTimeState: State<RemainingTime>) {
    val gradientStartColor = colorResource(R.color.color_accent).copy(alpha = COUNTDOWN_BACKGROUND_ALPHA)
    val gradientEndColor = colorResource(R.color.white).copy(alpha = COUNTDOWN_BACKGROUND_ALPHA)
    // 0.dp means "not measured yet". After the first draw it holds the fixed height of the view.
    var height by remember { mutableStateOf(0.dp) }
    val marginXxLarge = dimensionResource(id = R.dimen.margin_xxlarge)
    val marginSmall = dimensionResource(id = R.dimen.margin_small)
    // This one flag removes the bottom padding, drives the starting-text transition and hides the
    // counters.
    val isFinished = remainingTimeState.value.isZero

    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        Pair(0.0f, gradientStartColor),
                        Pair(COUNTDOWN_GRADIENT_END_OFFSET, gradientEndColor)
                    )
                )
            )
            .fillMaxWidth()
            .drawWithContent {
                // The first drawn height is kept, so the view doesn't shrink once the counters are gone
                if (height == 0.dp) {
                    height = size.height.toDp()
                }
                drawContent()
            }
            .height(if (height != 0.dp) height else Dp.Unspecified)
            .padding(
                start = marginSmall,
                top = marginXxLarge,
                end = marginSmall,
                bottom = if (isFinished) 0.dp else marginXxLarge
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Half of the fixed height minus the top padding is the distance from the text's top to
        // the middle of the view. While height is still 0 this value is negative.
        EventStartingText(
            isFinished = isFinished,
            centerScreenOffset = height / 2 - marginXxLarge
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_medium)))
        CountersView(remainingTimeState)
    }
}

/**
 * The countdown is measured first, so the fireworks animation behind it gets the same height.
 * */
@Composable
fun EventCountdown(
    remainingMillis: Long,
    tickTime: Long = 1000L,
    initialDelay: Long = 0L,
) {
    // remember has no keys, so the stream is built once. Later changes to remainingMillis,
    // tickTime or initialDelay are ignored.
    val observableTimer =
        remember { getIntervalObservable(remainingMillis, tickTime, initialDelay) }
    // Until the first emission the full time is shown. With remainingMillis 5000 and initialDelay
    // 0, the view first shows 5 s, and the interval's emission at 0 ms already lowers it to 4 s.
    val remainingTime = observableTimer.subscribeAsState(
        initial = calculateRemainingTime(remainingMillis)
    )

    SubcomposeLayout { constraints ->
        val countdownView = @Composable {
            CountdownMainView(remainingTime)
        }
        // The countdown is subcomposed and measured first, because its height sets the height of
        // the fireworks layer.
        val widgetPlaceables =
            subcompose(1, countdownView).map { it.measure(constraints) }
        val mainWidget = widgetPlaceables.first()
        val width = mainWidget.width
        val height = mainWidget.height

        val animationBackground = @Composable {
            // The measured height is in pixels, so it is converted to dp for the Lottie view.
            FireworksAnimation(remainingTime.value.isZero, height.toDp())
        }
        val backgroundPlaceables =
            subcompose(0, animationBackground).map { it.measure(constraints) }
        // FireworksAnimation emits nothing until it becomes visible, so this list can be empty and
        // the background is then null.
        val backgroundAnimation = backgroundPlaceables.lastOrNull()

        // The background is placed first so it draws under the countdown. Both start at the
        // top-left corner, and the layout takes the countdown's size.
        layout(width, height) {
            backgroundAnimation?.placeRelative(0, 0)
            mainWidget.placeRelative(0, 0)
        }
    }
}

@Composable
private fun EventStartingText(isFinished: Boolean, centerScreenOffset: Dp) {
    val accentColor = colorResource(id = R.color.color_accent)
    // Font sizes are cut to whole sp values: 22.5 sp becomes 22.
    val startingFontSize = startingLabelTextSize().value.toInt()
    val thresholdFontSize = titleTextSize().value.toInt()
    val finalFontSize = startingLabelFinalTextSize().value.toInt()

    var textHeight by remember { mutableStateOf(0.dp) }
    // This is recomputed only when textHeight changes, so a later change to centerScreenOffset
    // alone does not move the target.
    val targetOffset by remember(textHeight) { mutableStateOf(centerScreenOffset - textHeight) }

    // Offset and font size run on one transition keyed by isFinished, so both start and end
    // together.
    val transition = updateTransition(isFinished, label = "")
    // The offset animates as raw dp numbers. A target of 40 dp moves the text 40 dp down once the
    // countdown is finished.
    val offset by offsetAnimation(transition, targetOffset.value)
    val fontSize by fontSizeAnimation(transition, startingFontSize, finalFontSize)
    // Recomputed on every animated font size. The label switches from the "starting in" text to
    // the "is starting" text once the size passes the title size.
    val textResId by remember(fontSize) {
        mutableStateOf(
            if (fontSize > thresholdFontSize) R.string.lobby_event_is_starting else R.string.lobby_event_starting_in
        )
    }
    val localDensity = LocalDensity.current

    Text(
        text = stringResource(textResId),
        fontSize = fontSize.sp,
        color = accentColor,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.offset(y = offset.y.dp),
        onTextLayout = { textLayoutResult ->
            if (textHeight == 0.dp) {
                // Only the first layout's height is kept, so the target offset is not recomputed
                // as the font grows.
                textHeight = with(localDensity) { textLayoutResult.size.height.toDp() }
            }
        }
    )
}

@Composable
private fun CountersView(remainingTimeState: State<RemainingTime>) {
    val remainingTime = remainingTimeState.value
    val day = remainingTime.day.toInt()
    val hour = remainingTime.hour.toInt()
    val minute = remainingTime.minute.toInt()
    val seconds = remainingTime.second.toInt()

    AnimatedVisibility(
        visible = !remainingTime.isZero,
        exit = countersViewExitAnimation()
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The row always shows three counters. With days left it shows days, hours and
            // minutes. Otherwise it shows hours, minutes and seconds.
            val isDaysCounterAvailable = day > 0

            if (isDaysCounterAvailable) {
                CounterItem(
                    timeValue = day,
                    timeUnit = getTimeUnitTextByValue(day, R.plurals.lobby_day)
                )
                Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.margin_small)))
            }
            CounterItem(
                timeValue = hour,
                timeUnit = getTimeUnitTextByValue(hour, R.plurals.lobby_hour)
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.margin_small)))
            CounterItem(
                timeValue = minute,
                timeUnit = getTimeUnitTextByValue(minute, R.plurals.lobby_min)
            )
            // Seconds appear only when the day counter is hidden.
            if (!isDaysCounterAvailable) {
                Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.margin_small)))
                CounterItem(
                    timeValue = seconds,
                    timeUnit = getTimeUnitTextByValue(seconds, R.plurals.lobby_sec)
                )
            }
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun CounterItem(timeValue: Int, timeUnit: String) {
    val cornerRadius = dimensionResource(id = R.dimen.simple_button_radius)
    // remember without keys keeps the first shape and the first faded colour, even if the corner
    // radius or accent colour change later.
    val shape = remember { RoundedCornerShape(cornerRadius) }
    val accentColor = colorResource(id = R.color.color_accent)
    val fadedAccentColor = remember { accentColor.copy(alpha = COUNTER_ITEM_ALPHA) }
    val contentPadding = dimensionResource(id = R.dimen.margin_medium)
    // 0.dp means "not measured yet". After the first draw it is the item's fixed width.
    var width by remember { mutableStateOf(0.dp) }

    // The gradient runs from the top-right corner (full accent) to the bottom-left corner (faded
    // accent). The clip keeps it inside the rounded shape.
    Column(
        modifier = Modifier
            .drawWithContent {
                // The first drawn width is kept, so the item doesn't resize while its value changes
                if (width == 0.dp) {
                    width = size.width.toDp()
                }
                drawContent()
            }
            .width(if (width != 0.dp) width else Dp.Unspecified)
            .widthIn(min = dimensionResource(id = R.dimen.countdown_counter_width))
            .heightIn(min = dimensionResource(id = R.dimen.countdown_counter_height))
            .clip(shape)
            .background(
                Brush.linearGradient(
                    colorStops = arrayOf(
                        Pair(0.0f, accentColor),
                        Pair(1.0f, fadedAccentColor)
                    ),
                    start = Offset(Float.POSITIVE_INFINITY, 0.0f),
                    end = Offset(0.0f, Float.POSITIVE_INFINITY)
                )
            )
            .padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each new value slides in from above while the old one slides down and fades. Values are
        // padded to two digits, so 7 shows as "07", while 123 stays "123".
        AnimatedContent(
            targetState = timeValue,
            transitionSpec = {
                movingDownWithFadeOutAnimation(COUNTDOWN_ANIMATION_DURATION) using SizeTransform(clip = false)
            }
        ) { value ->
            Text(
                text = value.toString()
                    .padStart(2, '0'),
                color = colorResource(id = R.color.white),
                fontSize = countdownTextSize(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        // Unit label, already pluralised by the caller for the current value.
        Text(
            text = timeUnit,
            fontSize = smallTextSize(),
            color = colorResource(id = R.color.white),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun FireworksAnimation(
    isFinished: Boolean,
    height: Dp
) {
    val accentColor = colorResource(id = R.color.color_accent).toArgb()
    // Replaces the colour of every layer in the animation with the accent colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = accentColor,
            keyPath = arrayOf(LOTTIE_SEARCH_PATTERN)
        )
    )
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.countdown_animation)
    )
    // Stays false until the countdown finishes. Once set to true it is never reset.
    var visibility by remember { mutableStateOf(false) }

    if (isFinished) {
        // The Unit key runs this effect once while isFinished stays true. The fireworks then wait
        // for the starting text's duration before showing.
        LaunchedEffect(key1 = Unit) {
            delay(STARTING_TEXT_ANIMATION_DURATION.toLong())
            visibility = true
        }
    }

    // Nothing is emitted while hidden, which is why EventCountdown may find no background
    // placeable.
    if (visibility) {
        // Int.MAX_VALUE iterations keep the fireworks looping for as long as they are shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            iterations = Int.MAX_VALUE,
            dynamicProperties = dynamicProperties
        )
    }
}

/**
 * Waits 1000 ms, the counters' removal delay, then moves over 650 ms. The move therefore runs from
 * 1000 to 1650 ms after the countdown finishes, and the same timing applies if the flag goes back
 * to false.
 */
@Composable
private fun offsetAnimation(
    transition: Transition<Boolean>,
    offset: Float
): State<Offset> = transition.animateOffset(
    transitionSpec = {
        tween(durationMillis = STARTING_TEXT_ANIMATION_DURATION, delayMillis = COUNTDOWN_REMOVING_DURATION, easing = LinearEasing)
    },
    label = ""
) { isFinished ->
    if (isFinished) Offset(0f, offset) else Offset.Zero
}

/**
 * Uses the same timing as the offset, so the text grows while it moves: from the starting size to
 * the final size between 1000 and 1650 ms.
 */
@Composable
private fun fontSizeAnimation(
    transition: Transition<Boolean>,
    startingFontSize: Int,
    finalFontSize: Int
): State<Float> = transition.animateFloat(
    transitionSpec = {
        tween(durationMillis = STARTING_TEXT_ANIMATION_DURATION, delayMillis = COUNTDOWN_REMOVING_DURATION, easing = LinearEasing)
    },
    label = ""
) { isFinished ->
    if (isFinished) finalFontSize.toFloat() else startingFontSize.toFloat()
}

/**
 * The fade runs from 650 to 1150 ms. The slide runs from 1000 to 2000 ms, beside the starting
 * text's move (1000 to 1650 ms), so the counters are almost transparent by the time they move.
 */
private fun countersViewExitAnimation(): ExitTransition = slideOutVertically(
    animationSpec = tween(
        durationMillis = COUNTDOWN_REMOVING_DURATION,
        delayMillis = COUNTDOWN_REMOVING_DURATION,
        easing = LinearEasing
    ),
    targetOffsetY = { it }
) + fadeOut(
    animationSpec = tween(
        durationMillis = COUNTDOWN_ANIMATION_DURATION,
        delayMillis = STARTING_TEXT_ANIMATION_DURATION,
        easing = LinearEasing
    )
)

/**
 * The entering content starts one full height above and slides down. The leaving content slides
 * one full height below. The slides use linear easing, while the fades use the default tween
 * easing.
 */
@OptIn(ExperimentalAnimationApi::class)
internal fun movingDownWithFadeOutAnimation(duration: Int): ContentTransform = slideInVertically(
    animationSpec = tween(durationMillis = duration, easing = LinearEasing),
    initialOffsetY = { -it }
) + fadeIn(animationSpec = tween(durationMillis = duration)) with slideOutVertically(
    animationSpec = tween(durationMillis = duration, easing = LinearEasing),
    targetOffsetY = { it }
) + fadeOut(animationSpec = tween(durationMillis = duration))

/**
 * Splits milliseconds into whole days, hours, minutes and seconds. For example, 90_061_000 gives 1
 * day, leaving 3_661_000, which gives 1 hour, leaving 61_000, which gives 1 minute, leaving 1000,
 * which gives 1 second. Leftover milliseconds below a second are dropped. Zero or negative input
 * gives RemainingTime.ZERO.
 */
private fun calculateRemainingTime(millis: Long): RemainingTime = if (millis > 0) {
    // 86_400_000 ms in a day, 3_600_000 ms in an hour, 60_000 ms in a minute
    val day = millis / 86_400_000L
    val millisForHours = millis - 86_400_000L * day
    // Each remainder is already non-negative at this point. The guards only turn a zero remainder
    // straight into a zero unit.
    val hour = if (millisForHours > 0) millisForHours / 3_600_000L else 0L
    val millisForMinutes = millisForHours - 3_600_000L * hour
    val minute = if (millisForMinutes > 0) millisForMinutes / 60_000L else 0L
    val millisForSeconds = millisForMinutes - 60_000L * minute
    val second = if (millisForSeconds > 0) millisForSeconds / 1000L else 0L

    RemainingTime(day, hour, minute, second)
} else {
    RemainingTime.ZERO
}

/**
 * Picks the plural form of the unit string for the given count.
 */
private fun getTimeUnitTextByValue(timeValue: Int, @PluralsRes pluralTextId: Int): String =
    ResourceHelper.getQuantityString(pluralTextId, timeValue)

/**
 * The remaining milliseconds live in a variable captured by this stream, not in the emitted
 * values. takeWhile checks that variable before each map, so one more emission passes after the
 * last positive value. For example, with 2500 ms and a 1000 ms tick, the stream emits 1500 (1 s),
 * then 500 (0 s), then -500 (ZERO), and it completes on the next tick.
 */
private fun getIntervalObservable(endTimeMillis: Long, tickTime: Long, initialDelay: Long): Observable<RemainingTime> {
    var remainingTime = endTimeMillis
    return Observable.interval(initialDelay, tickTime, TimeUnit.MILLISECONDS)
        .takeWhile { remainingTime > 0 }
        .map {
            // The variable is lowered before the conversion, so each emission already shows the
            // time left after this tick.
            remainingTime -= tickTime
            calculateRemainingTime(remainingTime)
        }
}
