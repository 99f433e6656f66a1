package com.telnevik.xunta.ui.adapter.banner

/**
 * Adapter of the dynamics feed's banner pages. The feed only declares one (its banner pages are
 * opened through the fragment's skipBanner), so it has no members yet.
 */
class BannerViewPagerAdapter
