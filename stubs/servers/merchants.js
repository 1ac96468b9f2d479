// Replacement for the merchant backend (https://merchants.example/api/identity and /api/business-attestation):
// business attestations and merchant profiles from the seed, online-card sales (create, then complete settles the CHK
// amount at the oracle price into the settlement sudo's ledger), the card terminal's location and connection tokens.
// ALBEREN_FEATURES_OFF=merchants (or terminal) switches those routes off: they answer 503.
const crypto = require('node:crypto');
const express = require('express');
const { id: keccakText } = require('ethers');
const db = require('./db');

const router = express.Router();
const base = '/api/identity';
const sales = new Map();
const location = 'tml_' + crypto.randomBytes(6).toString('hex');
const off = (feature) => (req, res, next) => (db.off(feature) ? db.fail(res, 503, `${feature} is not switched on`) : next());

router.use([`${base}/merchants`, `${base}/merchant-sale`, '/api/business-attestation'], off('merchants'));
router.use(`${base}/terminal`, off('terminal'));

router.get('/api/business-attestation/:wallet', (req, res) =>
  res.json({ ok: true, attestations: db.attestationsOf(req.params.wallet.toLowerCase()).map(({ wallet, ...a }) => a) }));

router.get(`${base}/merchants/by-wallet/:wallet`, (req, res) => {
  const [m] = db.merchantsOf(req.params.wallet.toLowerCase());
  if (!m) return res.json({ ok: true, isMerchant: false });
  const { wallet, ...merchant } = m;
  res.json({ ok: true, isMerchant: true, merchant });
});

router.post(`${base}/merchant-sale/create`, (req, res) => {
  const { amountCents, currency, settlementSudoId, orderRef, cardPresent } = req.body;
  if (!Number.isInteger(amountCents) || amountCents <= 0) return db.fail(res, 400, 'amountCents must be a positive whole number');
  if (!db.seed.priceCents[currency]) return db.fail(res, 400, `currency ${currency} not accepted`);
  if (!db.sudos.some((s) => s.sudoId === String(settlementSudoId))) return db.fail(res, 400, 'unknown settlement sudo');
  if (!orderRef) return db.fail(res, 400, 'orderRef missing');
  const id = 'pi_' + crypto.randomBytes(12).toString('hex');
  const sale = { id, amountCents, currency, sudoId: String(settlementSudoId), orderRef, cardPresent: !!cardPresent };
  sales.set(id, sale);
  res.json({ ok: true, paymentIntentId: id, clientSecret: `${id}_secret_${crypto.randomBytes(12).toString('hex')}` });
});

router.post(`${base}/merchant-sale/complete`, (req, res) => {
  const sale = sales.get(req.body.paymentIntentId);
  if (!sale) return db.fail(res, 404, 'unknown paymentIntentId');
  const alreadySettled = !!sale.txHash;
  if (!alreadySettled) {
    const sudo = db.sudos.find((s) => s.sudoId === sale.sudoId);
    sale.chkAmount = (sale.amountCents / db.seed.priceCents[sale.currency]).toFixed(2);
    sudo.chk = (Number(sudo.chk) + Number(sale.chkAmount)).toFixed(2);
    sale.txHash = keccakText(JSON.stringify(sale));
    sale.ledger = sudo.chk;
  }
  res.json({ ok: true, paid: true, alreadySettled, sudoId: sale.sudoId, txHash: sale.txHash, chkAmount: sale.chkAmount, sudoLedgerCHK: sale.ledger });
});

router.post(`${base}/terminal/location`, (req, res) => res.json({ ok: true, id: location }));
router.post(`${base}/terminal/connection-token`, (req, res) =>
  res.json({ ok: true, secret: 'pst_test_' + crypto.randomBytes(16).toString('hex') }));

module.exports = router;
