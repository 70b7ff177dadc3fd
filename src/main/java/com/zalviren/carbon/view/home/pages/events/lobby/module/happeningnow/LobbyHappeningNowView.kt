/*
 * Lobby happening-now module view that reuses the calendar happening-now view contract.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentView

interface LobbyHappeningNowView : HappeningNowFragmentView
