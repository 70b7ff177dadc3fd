// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served for the Compose 1.4
// line): ConstraintLayout with createRefs/constrainAs, start/end/top/bottom links with margins,
// centring between two links and Dimension.fillToConstraints, placed by a small in-place solver.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(modifier = modifier, content = {
        scope.reset()
        scope.content()
    }) { measurables, constraints ->
        val solver = LayoutSolver(this, measurables, constraints)
        solver.solve()
        layout(solver.width, solver.height) {
            solver.children.forEach { child ->
                child.placeable?.place(child.left, child.top)
            }
        }
    }
}

class ConstrainedLayoutReference(val id: Any) {
    val start = ConstraintLayoutBaseScope.VerticalAnchor(id, 0)
    val end = ConstraintLayoutBaseScope.VerticalAnchor(id, 1)
    val top = ConstraintLayoutBaseScope.HorizontalAnchor(id, 0)
    val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(id, 1)
}

abstract class ConstraintLayoutBaseScope {
    data class VerticalAnchor internal constructor(internal val id: Any, internal val index: Int)
    data class HorizontalAnchor internal constructor(internal val id: Any, internal val index: Int)
}

class ConstraintLayoutScope internal constructor() : ConstraintLayoutBaseScope() {
    private var childId = 0

    internal fun reset() {
        childId = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(childId++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences()

    inner class ConstrainedLayoutReferences internal constructor() {
        // This stub can destructure only three references from createRefs, whereas the library's
        // ConstrainedLayoutReferences goes up to component16.
        operator fun component1() = createRef()
        operator fun component2() = createRef()
        operator fun component3() = createRef()
    }

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier = this.then(ConstrainAsModifier(ref, constrainBlock))
}

private class ConstrainAsModifier(
    val ref: ConstrainedLayoutReference,
    val constrainBlock: ConstrainScope.() -> Unit
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsModifier

    override fun equals(other: Any?): Boolean =
        other is ConstrainAsModifier && other.ref.id == ref.id && other.constrainBlock === constrainBlock

    override fun hashCode(): Int = ref.id.hashCode() * 31 + constrainBlock.hashCode()
}

class ConstrainScope internal constructor(internal val id: Any) {
    val parent = ConstrainedLayoutReference(PARENT_ID)

    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()

    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    internal var horizontalBias = 0.5f
    internal var verticalBias = 0.5f

    fun centerVerticallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) {
        top.linkTo(other.top)
        bottom.linkTo(other.bottom)
        verticalBias = bias
    }

    inner class VerticalAnchorable internal constructor() {
        internal var anchor: ConstraintLayoutBaseScope.VerticalAnchor? = null
        internal var margin: Dp = 0.dp

        /**
         * This linkTo takes only an anchor and a margin, with no goneMargin parameter as in the
         * library.
         */
        fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = 0.dp) {
            this.anchor = anchor
            this.margin = margin
        }
    }

    inner class HorizontalAnchorable internal constructor() {
        internal var anchor: ConstraintLayoutBaseScope.HorizontalAnchor? = null
        internal var margin: Dp = 0.dp

        fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = 0.dp) {
            this.anchor = anchor
            this.margin = margin
        }
    }

    internal companion object {
        val PARENT_ID = Any()
    }
}

interface Dimension {
    companion object {
        /**
         * Only fillToConstraints and wrapContent exist here. The library's Dimension also offers
         * fixed values, percentages and preferred sizes.
         */
        val fillToConstraints: Dimension = DimensionDescription(fill = true)
        val wrapContent: Dimension = DimensionDescription(fill = false)
    }
}

private class DimensionDescription(val fill: Boolean) : Dimension

/**
 * Resolves each child's horizontal and vertical range from its links, one axis after the other.
 * A link may point at the parent or at a child that is already resolved; unlinked sides fall to
 * the parent's start/top.
 */
private class LayoutSolver(
    private val density: Density,
    measurables: List<Measurable>,
    private val constraints: Constraints
) {
    class Child(val measurable: Measurable, val scope: ConstrainScope) {
        var placeable: Placeable? = null
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        var width = 0
        var height = 0
        var horizontalDone = false
        var verticalDone = false
        val fillWidth get() = (scope.width as DimensionDescription).fill
        val fillHeight get() = (scope.height as DimensionDescription).fill
    }

    val children: List<Child> = measurables.mapIndexed { index, measurable ->
        val data = measurable.parentData as? ConstrainAsModifier
        val scope = ConstrainScope(data?.ref?.id ?: "unreferenced$index")
        data?.constrainBlock?.invoke(scope)
        Child(measurable, scope)
    }
    private val byId = children.associateBy { it.scope.id }
    var width = 0
    var height = 0

    fun solve() {
        val maxWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight

        children.filter { !it.fillWidth && !it.fillHeight }.forEach {
            it.placeable = it.measurable.measure(Constraints(maxWidth = maxWidth, maxHeight = maxHeight))
            it.width = it.placeable!!.width
            it.height = it.placeable!!.height
        }
        children.filter { !it.fillWidth && it.fillHeight }.forEach {
            it.width = it.measurable.maxIntrinsicWidth(maxHeight).coerceAtMost(maxWidth)
        }

        // With a bounded width this stub takes the whole maximum width. The library's
        // ConstraintLayout instead sizes itself to its content unless the width is fixed.
        width = if (constraints.hasBoundedWidth) maxWidth
        else children.filter { !it.fillWidth }.sumOf { it.width }
        width = width.coerceIn(constraints.minWidth, constraints.maxWidth)
        resolve(horizontal = true)

        children.filter { it.fillWidth && !it.fillHeight }.forEach {
            it.placeable = it.measurable.measure(Constraints.fixedWidth(it.width).copy(maxHeight = maxHeight))
            it.height = it.placeable!!.height
        }

        // The wrapped height here is the tallest single child plus its top and bottom margins.
        // Children linked one below another are not added up, unlike in the library, which wraps
        // the whole linked arrangement.
        height = if (constraints.hasFixedHeight) constraints.maxHeight
        else children.filter { !it.fillHeight }.maxOfOrNull {
            it.height + px(it.scope.top.margin) + px(it.scope.bottom.margin)
        } ?: 0
        height = height.coerceIn(constraints.minHeight, constraints.maxHeight)
        resolve(horizontal = false)

        children.filter { it.fillHeight }.forEach {
            it.placeable = it.measurable.measure(Constraints.fixed(it.width, it.height))
        }
    }

    private fun px(dp: Dp) = with(density) { dp.roundToPx() }

    private fun position(id: Any, index: Int, horizontal: Boolean): Int? {
        if (id === ConstrainScope.PARENT_ID) {
            return if (index == 0) 0 else if (horizontal) width else height
        }
        val other = byId[id] ?: return null
        return if (horizontal) {
            if (!other.horizontalDone) null else if (index == 0) other.left else other.right
        } else {
            if (!other.verticalDone) null else if (index == 0) other.top else other.bottom
        }
    }

    private fun resolve(horizontal: Boolean) {
        var pending = children.filter { if (horizontal) !it.horizontalDone else !it.verticalDone }
        while (pending.isNotEmpty()) {
            val before = pending.size
            pending.forEach { resolveChild(it, horizontal, force = false) }
            pending = pending.filter { if (horizontal) !it.horizontalDone else !it.verticalDone }
            if (pending.size == before) {
                // Links that point at nothing resolvable fall back to the parent's start/top.
                pending.forEach { resolveChild(it, horizontal, force = true) }
                pending = emptyList()
            }
        }
    }

    private fun resolveChild(child: Child, horizontal: Boolean, force: Boolean) {
        val scope = child.scope
        val startAnchor: Pair<Any, Int>?
        val endAnchor: Pair<Any, Int>?
        val startMargin: Int
        val endMargin: Int
        if (horizontal) {
            startAnchor = scope.start.anchor?.let { it.id to it.index }
            endAnchor = scope.end.anchor?.let { it.id to it.index }
            startMargin = px(scope.start.margin)
            endMargin = px(scope.end.margin)
        } else {
            startAnchor = scope.top.anchor?.let { it.id to it.index }
            endAnchor = scope.bottom.anchor?.let { it.id to it.index }
            startMargin = px(scope.top.margin)
            endMargin = px(scope.bottom.margin)
        }
        var startPos = startAnchor?.let { position(it.first, it.second, horizontal) }
        var endPos = endAnchor?.let { position(it.first, it.second, horizontal) }
        if (!force && ((startAnchor != null && startPos == null) || (endAnchor != null && endPos == null))) {
            return
        }
        if (startAnchor != null && startPos == null) startPos = 0
        if (endAnchor != null && endPos == null) endPos = null

        val fill = if (horizontal) child.fillWidth else child.fillHeight
        val bias = if (horizontal) scope.horizontalBias else scope.verticalBias
        var size = if (horizontal) child.width else child.height
        val from: Int
        if (startPos != null && endPos != null) {
            val low = startPos + startMargin
            val high = endPos - endMargin
            if (fill) {
                size = (high - low).coerceAtLeast(0)
                from = low
            } else {
                from = low + ((high - low - size) * bias).toInt()
            }
        } else if (endPos != null) {
            from = endPos - endMargin - size
        } else {
            from = (startPos ?: 0) + startMargin
        }
        if (horizontal) {
            child.width = size
            child.left = from
            child.right = from + size
            child.horizontalDone = true
        } else {
            child.height = size
            child.top = from
            child.bottom = from + size
            child.verticalDone = true
        }
    }
}
