/*
 * Queries the seckill result again for a given number, without showing a loading dialog.
 */
package com.welsatra.card.vip.fragments

private suspend fun SeckillGoodsDetailFragment.querySecKillRetryCoroutine(secKillNo: String) {
    querySecKillResult(secKillNo)
}
